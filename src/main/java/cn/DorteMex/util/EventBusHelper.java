package cn.DorteMex.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    /**
     * Uses the default bus; registers object only when it is not registered yet.
     */
    public static void registerSafely(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(object)) {
            eventBus.register(object);
        }
    }
}
