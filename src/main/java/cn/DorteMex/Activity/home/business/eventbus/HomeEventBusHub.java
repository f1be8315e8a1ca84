/*
 * Bundles the home screen's two EventBus subscribers so that one StatusListener gets status codes
 * from both. Building the hub registers both subscribers, and unregister() detaches both.
 */
package cn.DorteMex.Activity.home.business.eventbus;

public class HomeEventBusHub {

    /**
     * These are the status codes passed to onStatusChanged. ReceiveEventBus sends 2 and 3, and
     * NetStatusChangedBus sends 4.
     */
    public static final int STATUS_DEFAULT_HEAD = 2;

    public static final int STATUS_LOCATION_MISSING = 3;// 定位服务异常

    public static final int STATUS_NET_CONNECTED = 4;// 网络正常

    private ReceiveEventBus receiveBus;

    private NetStatusChangedBus netStatusBus;

    public HomeEventBusHub(StatusListener listener) {
        receiveBus = new ReceiveEventBus(listener);
        netStatusBus = new NetStatusChangedBus(listener);
    }
    public void unregister() {
        receiveBus.unregister();
        netStatusBus.unregister();
    }

    public interface StatusListener {
        void onStatusChanged(int status);
    }

}
