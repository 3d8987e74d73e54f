package com.galvirex.event;

import android.util.Log;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class EventService {

    private static final String TAG = EventService.class.getName();

    /**
     * Event names are stored lowercased; each inner map is keyed by event handler id, so adding a
     * second listener with an existing id on the same event replaces the first.
     */
    private Map<String, Map<String, EventHandlerInterface>> mListenersMap = new Hashtable<String, Map<String, EventHandlerInterface>>();

    /**
     * Reverse index from handler id to lowercased event name, used by removeEventListenerById.
     * Removing by event and id does not clear the entry here.
     */
    private Map<String, String> mEventHandlerIdsToEventsMap = new Hashtable<String, String>();

    public void clear() {
        mListenersMap.clear();
        mEventHandlerIdsToEventsMap.clear();
    }

    private static EventService sInstance;

    /**
     * Lazy creation is not synchronized, so two threads calling this together for the first time
     * could each build an instance.
     */
    public static EventService getInstance() {
        if (sInstance == null) {
            sInstance = new EventService();
        }
        return sInstance;
    }

    /**
     * Starts at a random value from 0 to 100 and is shared by all instances; ids are unique only
     * within one process run.
     */
    private static long autoEventIdCounter = Math.round(Math.random() * 100);

    /**
     * Called only from the synchronized addEventListener, which keeps the increment from racing
     * between callers of that method.
     */
    private String createEventHandlerId() {
        ++autoEventIdCounter;
        return "generated_eventHandlerId_" + autoEventIdCounter;
    }

    /**
     * Base class that stores the id assigned on registration, so subclasses only implement call.
     */
    public abstract static class EventHandler implements EventHandlerInterface {

        private String mEventHandlerId;

        public abstract void call(Object eventContext);

        public void setEventHandlerId(String eventHandlerId) {
            this.mEventHandlerId = eventHandlerId;
        }

        public String getEventHandlerId() {
            return mEventHandlerId;
        }
    }

    public interface EventHandlerInterface {
        public void call(Object eventContext);

        /**
         * Set call id to this event handler.
         */
        public void setEventHandlerId(String eventHandlerId);

        /**
         * Get call id of this handler.
         */
        public String getEventHandlerId();
    }

    /**
     * Adds listener with a generated eventhandler id.
     * Listeners are mapped to events by case-insensitive event name, all listeners will be fired
     * when firing the event, and can be removed with eventhandler
     * id or by removing all listeners of the event.
     * 
     * @param eventHandler
     *            null-parameter is not supported -> throws runtime exception
     * @return eventHandler id
     */
    public synchronized String addEventListener(String event, EventHandlerInterface eventHandler) {
        // The generated id is returned so the caller can remove this listener later.
        String eventHandlerId = createEventHandlerId();
        return addEventListener(event, eventHandlerId, eventHandler);
    }

    /**
     * Adds listener.
     * Listeners are mapped to events by case-insensitive event name, all listeners will be fired
     * when firing the event, and can be removed with eventhandler
     * id or by removing all listeners of the event.
     * 
     * @param eventHandler
     *            null-parameter is not supported -> throws runtime exception
     * @return eventHandler id
     */
    public synchronized String addEventListener(String event, String eventHandlerId, EventHandlerInterface eventHandler) {

        // Checked before anything is stored, so a rejected call leaves both maps unchanged. A null
        // event throws a NullPointerException on the lowercase step.
        if (eventHandler == null) {
            Log.d(TAG, "addEventListener() called for event" + event + " with eventHandler null!");

            throw new RuntimeException("eventHandler cannot be null!");
        }

        // Locale.ENGLISH keeps lowercasing stable under locales with special case rules, so
        // "ActivityOnCreate" always matches "activityoncreate".
        event = event.toLowerCase(Locale.ENGLISH);

        Map<String, EventHandlerInterface> listeners = mListenersMap.get(event);
        if (listeners == null) {
            listeners = new Hashtable<String, EventHandlerInterface>();
            mListenersMap.put(event, listeners);
        }
        listeners.put(eventHandlerId, eventHandler);

        mapEventHandlerIdToEventName(eventHandlerId, event);

        // Done after storing, so the handler holds the id it is registered under.
        eventHandler.setEventHandlerId(eventHandlerId);

        return eventHandlerId;
    }

    private void mapEventHandlerIdToEventName(String eventHandlerId, String event) {
        mEventHandlerIdsToEventsMap.put(eventHandlerId, event);
    }

    /**
     * Fires event with null context.
     * 
     * @see #fireEvent(String, Object)
     */
    public synchronized void fireEvent(String event) {
        fireEvent(event, null);
    }

    /**
     * Fires the event to the single listener registered with the given event handler id.
     * Errors thrown by the handler are logged.
     */
    public synchronized void fireEvent(String event, String eventHandlerId, Object eventContext) {
        // The exception is caught per handler, so one failing handler is logged and the others
        // still run when called from fireEvent(String, Object).
        event = event.toLowerCase(Locale.ENGLISH);

        Map<String, EventHandlerInterface> listeners = mListenersMap.get(event);

        if (listeners != null) {
            try {
                EventHandlerInterface eventHandler = listeners.get(eventHandlerId);

                if (eventHandler != null) {
                    eventHandler.call(eventContext);
                }
            } catch (Exception exp) {
                Log.e(TAG, "Error executing event handler. event name: " + event + " eventHandlerId: "
                        + eventHandlerId, exp);
            }
        }
    }

    /**
     * Fires event to all event listeners of the event.
     * 
     * @param eventContext
     *            The event context that all handlers will receive.
     */
    public synchronized void fireEvent(String event, Object eventContext) {
        // Lowercased here and again in the per-handler overload; repeating it is harmless.
        event = event.toLowerCase(Locale.ENGLISH);

        Map<String, EventHandlerInterface> listeners = mListenersMap.get(event);

        if (listeners != null) {
            Set<String> eventHandlerIds = listeners.keySet();

            // Copying the ids to an array lets a handler add or remove listeners while the event
            // is firing without disturbing this loop. Handlers removed during the loop are skipped
            // by the null check in the per-id fireEvent.
            String[] handlerIds = eventHandlerIds.toArray(new String[0]);

            for (String eventHandlerId : handlerIds) {
                fireEvent(event, eventHandlerId, eventContext);
            }
        }
    }

    public synchronized void removeEventListenerById(String eventHandlerId) {
        // An unknown id gives a null event, which removeEventListener ignores.
        String event = mEventHandlerIdsToEventsMap.remove(eventHandlerId);

        removeEventListener(event, eventHandlerId);
    }

    /**
     * A null eventHandlerId drops every listener of the event; those ids stay in the reverse
     * index.
     */
    public synchronized void removeEventListener(String event, String eventHandlerId) {
        if (event == null) {
            return;
        }

        event = event.toLowerCase(Locale.ENGLISH);

        if (eventHandlerId != null) {
            Map<String, EventHandlerInterface> listeners = mListenersMap.get(event);

            if (listeners != null) {
                listeners.remove(eventHandlerId);
            }
        } else {
            mListenersMap.remove(event);
        }
    }

    /*
     * Predefined event constants.
     */
    public static final String LAYER_WILL_CHANGE = "layerwillchange";
    public static final String LAYER_DID_CHANGE = "layerdidchange";

    // Activity constants.
    public static final String ACTIVITY_ON_CREATE = "ActivityOnCreate";
    public static final String ACTIVITY_ON_START = "ActivityOnStart";
    public static final String ACTIVITY_ON_RESUME = "ActivityOnResume";
    public static final String ACTIVITY_ON_PAUSE = "ActivityOnPause";
    public static final String ACTIVITY_ON_DESTROY = "ActivityOnDestroy";
    public static final String ACTIVITY_ON_ACTIVITY_RESULT = "ActivityOnActivityResult";

    // Webview constants.
    public static final String WEB_VIEW_CREATED = "webviewcreated";
    public static final String WEB_VIEW_UNLOADED = "webviewunloaded";
    public static final String WEB_VIEW_PRELOADED = "webviewpreloaded";
    public static final String WEB_VIEW_BLOCKED = "webviewblocked";

    public static final String WEBVIEW = "webview";
    public static final String DRAWER = "drawer";

    // Modal constants.
    public static final String MODAL_WILL_SHOW = "modalwillshow";
    public static final String MODAL_DID_SHOW = "modaldidshow";
    public static final String MODAL_WILL_CLOSE = "modalwillclose";
    public static final String MODAL_DID_CLOSE = "modaldidclose";

    // Drawer constants.
    public static final String DRAWER_WILL_SHOW = "drawerwillshow";
    public static final String DRAWER_DID_SHOW = "drawerdidshow";
    public static final String DRAWER_WILL_CLOSE = "drawerwillclose";
    public static final String DRAWER_DID_CLOSE = "drawerdidclose";

    public static final String SOURCE = "source";
    public static final String TARGET = "target";

    // Navigation bar events.
    public static final String NAVIGATION_BAR_BUTTON_TAPPED = "navigationbarbuttontapped";

    // Focus events.
    public static final String FOCUS = "focus";
    public static final String LOST_FOCUS = "lostFocus";

    // Action button (android keyboard) pressed event.
    public static final String ACTION_BUTTON_PRESSED = "keyboard_actionButtonPressed";

    // Page load events.
    public static final String PAGE_LOAD_STARTED = "pageLoadStarted";
    public static final String PAGE_LOAD_ENDED = "pageLoadEnded";
    
    // Screen alerts events.
    public static final String EVENT_SCREEN_ALERT_DID_SHOW = "screenalertdidshow";

}
