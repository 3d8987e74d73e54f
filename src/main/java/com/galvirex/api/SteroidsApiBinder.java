package com.galvirex.api;

import com.galvirex.android.application.AGAndroidApplication;
import com.galvirex.android.application.ApplicationActivity;
import com.galvirex.event.EventService;

/**
 * Binds the app's handlers to the activity events.
 */
public class SteroidsApiBinder {

    private final AGAndroidApplication mApplication;

    public SteroidsApiBinder(AGAndroidApplication application) {
        mApplication = application;
    }

    public void bindAll() {
        EventService eventService = EventService.getInstance();
        // The web view's own pauseTimers is a no-op; timers pause for real only while the
        // activity is paused.
        eventService.addEventListener(EventService.ACTIVITY_ON_PAUSE, new EventService.EventHandler() {
            @Override
            public void call(Object eventContext) {
                ((ApplicationActivity) eventContext).getWebView().pauseTimers();
            }
        });
        eventService.addEventListener(EventService.ACTIVITY_ON_RESUME, new EventService.EventHandler() {
            @Override
            public void call(Object eventContext) {
                ((ApplicationActivity) eventContext).getWebView().resumeTimers();
            }
        });
    }
}
