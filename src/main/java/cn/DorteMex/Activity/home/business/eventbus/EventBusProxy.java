/*
 * Connects one IEventBusProxy callback to two event-bus subscribers, giving each a reference to
 * its onEvent method. release() unregisters both subscribers.
 */
package cn.DorteMex.Activity.home.business.eventbus;

public class EventBusProxy {

    private ReceiveEventBus receiveEventBus;
    private NetStatusChangedBus netStatusChangedBus;

    public static final int EVENT_TYPE_1 = 1;
    public static final int EVENT_TYPE_2 = 2;
    public static final int EVENT_TYPE_3 = 3;
    public static final int EVENT_TYPE_4 = 4;

    public EventBusProxy(IEventBusProxy iEventBusProxy) {
        receiveEventBus = new ReceiveEventBus(iEventBusProxy::onEvent);
        netStatusChangedBus = new NetStatusChangedBus(iEventBusProxy::onEvent);
    }

    public void release() {
        receiveEventBus.unregister();
        netStatusChangedBus.unregister();
    }

    /**
     * This is the single callback that both subscribers report to, and it receives only an int
     * event type.
     */
    public interface IEventBusProxy {
        void onEvent(int eventType);
    }
}
