/*
 * Listens on the main thread for sticky NetStatusEvent posts and reports STATUS_NET_CONNECTED to
 * the hub's listener when the event says the network is connected. Events that are not connected
 * reach no callback.
 */
package cn.DorteMex.Activity.home.business.eventbus;

import cn.DorteMex.event.NetStatusEvent;

import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.util.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class NetStatusChangedBus {

    private HomeEventBusHub.StatusListener listener;

    public NetStatusChangedBus(HomeEventBusHub.StatusListener listener) {
        this.listener = listener;
        EventBusHelper.registerSafely(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, registering in the constructor also delivers the latest
     * NetStatusEvent posted before registration. A listener can therefore be called during
     * construction.
     */
    @KeepNotProguard
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void netStatusChanged(NetStatusEvent event) {
        if (event == null) {
            return;
        }
        // Only the connected state is forwarded, so a listener never learns of a drop from this
        // class.
        if (event.isConnected()) {
            if (listener != null) {
                listener.onStatusChanged(HomeEventBusHub.STATUS_NET_CONNECTED);
            }
        }
    }

}
