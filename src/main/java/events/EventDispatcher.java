package events;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide event dispatcher. Events go through the default greenrobot EventBus, so the
 * {@code @Subscribe} methods of registered objects receive them.
 */
public class EventDispatcher {

    private static volatile EventDispatcher instance;

    private final EventBus bus;

    private EventDispatcher(EventBus bus) {
        this.bus = bus;
    }

    public static EventDispatcher getDefault() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher(EventBus.getDefault());
                }
            }
        }
        return instance;
    }

    public static EventDispatcher getInstance() {
        return getDefault();
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * Safe to call for an object that was never registered.
     */
    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Removes the sticky event of this type, so later subscribers no longer receive it.
     */
    public <T> T removeStickyEvent(Class<T> eventType) {
        return bus.removeStickyEvent(eventType);
    }
}
