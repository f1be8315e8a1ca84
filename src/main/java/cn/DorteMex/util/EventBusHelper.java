package cn.DorteMex.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    /**
     * Uses the default bus; v runs only when o returns false for object.
     */
    public static void registerSafely(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.o(object)) {
            eventBus.v(object);
        }
    }
}
