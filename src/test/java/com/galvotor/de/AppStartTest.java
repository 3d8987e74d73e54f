/*
 * Launches the launcher activity under Robolectric and records every page-load-ended event from
 * the shared event service. It then checks that the application reports loading from assets and
 * that the first recorded load is the bundled start page, with status FINISHED.
 */
package com.galvotor.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvirex.android.application.ApplicationActivity;
import com.galvirex.event.EventService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensStartPageFromAssets() {
        // Final so the anonymous handler can capture it; contexts are kept in arrival order.
        final List<Object> loads = new ArrayList<Object>();
        // Registered before the activity is built so that a load fired during setup() is recorded;
        // if none arrives, loads.get(0) throws IndexOutOfBoundsException.
        EventService.getInstance().addEventListener(EventService.PAGE_LOAD_ENDED, new EventService.EventHandler() {
            @Override
            public void call(Object eventContext) {
                loads.add(eventContext);
            }
        });

        Robolectric.buildActivity(ApplicationActivity.class).setup();

        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        assertTrue(application.isLoadedFromAssets());
        // Only the first load is checked, and the cast assumes the event context is a map with url
        // and status keys.
        Map<?, ?> load = (Map<?, ?>) loads.get(0);
        assertEquals("file:///android_asset/www/index.html", load.get("url"));
        assertEquals("FINISHED", load.get("status"));
    }
}
