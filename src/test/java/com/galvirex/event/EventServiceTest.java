package com.galvirex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventServiceTest {

    private final EventService mEventService = new EventService();
    private final List<String> mCalls = new ArrayList<String>();

    private EventService.EventHandler recorder(final String name) {
        return new EventService.EventHandler() {
            @Override
            public void call(Object eventContext) {
                mCalls.add(name + ":" + eventContext);
            }
        };
    }

    @Test
    public void firesListenersOfCaseInsensitiveEvent() {
        String id = mEventService.addEventListener("ActivityOnCreate", recorder("a"));
        mEventService.addEventListener("activityoncreate", "given", recorder("b"));
        mEventService.addEventListener("activityoncreate", "given", recorder("c"));

        mEventService.fireEvent("ACTIVITYONCREATE", "ctx");
        mEventService.fireEvent("activityOnCreate", "given", "one");

        assertEquals(3, mCalls.size());
        assertEquals(true, mCalls.contains("a:ctx") && mCalls.contains("c:ctx"));
        assertEquals("c:one", mCalls.get(2));
        assertEquals(true, id.startsWith("generated_eventHandlerId_"));
    }

    @Test
    public void failingHandlerDoesNotStopTheOthers() {
        mEventService.addEventListener("e", new EventService.EventHandler() {
            @Override
            public void call(Object eventContext) {
                throw new IllegalStateException("fails");
            }
        });
        mEventService.addEventListener("e", recorder("ok"));

        mEventService.fireEvent("e");

        assertEquals("[ok:null]", mCalls.toString());
    }

    @Test
    public void removesByIdByEventAndClears() {
        String removedId = mEventService.addEventListener("e", recorder("a"));
        mEventService.addEventListener("e", recorder("b"));
        mEventService.addEventListener("f", recorder("f"));
        mEventService.addEventListener("g", recorder("g"));

        mEventService.removeEventListenerById(removedId);
        mEventService.removeEventListener("F", null);
        mEventService.fireEvent("e");
        mEventService.fireEvent("f");
        assertEquals("[b:null]", mCalls.toString());

        mEventService.clear();
        mEventService.fireEvent("e");
        mEventService.fireEvent("g");
        assertEquals("[b:null]", mCalls.toString());
    }

    @Test
    public void nullHandlerIsRefused() {
        assertThrows(RuntimeException.class, () -> mEventService.addEventListener("e", null));
    }
}
