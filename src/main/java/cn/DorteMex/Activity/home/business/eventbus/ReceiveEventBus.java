/*
 * Turns sticky HomeEvent posts into home status codes for the hub's listener, on the main thread.
 * Type 2 always yields STATUS_DEFAULT_HEAD. Type 3 checks the city from LocationUtil2: an empty
 * city gives STATUS_LOCATION_MISSING and any other city gives STATUS_DEFAULT_HEAD. A type that is
 * neither 2 nor 3 passes through the switch without a callback.
 */
package cn.DorteMex.Activity.home.business.eventbus;

import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.HomeEvent;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ReceiveEventBus {

    private HomeEventBusHub.StatusListener listener;

    public ReceiveEventBus(HomeEventBusHub.StatusListener listener) {
        this.listener = listener;
        // Registration is sticky, so a HomeEvent already posted is handled here before the
        // constructor returns.
        EventBusHelper.registerSafely(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 定位事件
     *
     * @param event 类型（定位服务异常、定位成功）
     */
    @KeepNotProguard
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void receiveEvent(HomeEvent event) {
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 2:
                if (listener != null) {
                    listener.onStatusChanged(HomeEventBusHub.STATUS_DEFAULT_HEAD);
                }
                break;
            case 3:
                // The city is read when the event arrives, not taken from the event. If the result
                // equals the fallback passed as the second argument, the location is treated as
                // failed.
                String city = LocationUtil2.getCity(TuHuApplication.getInstance(), "");
                if ("".equals(city)) { // 定位服务异常
                    if (listener != null) {
                        listener.onStatusChanged(HomeEventBusHub.STATUS_LOCATION_MISSING);
                    }
                }else { // 定位成功
                    if (listener != null) {
                        listener.onStatusChanged(HomeEventBusHub.STATUS_DEFAULT_HEAD);
                    }
                }
                break;
        }
    }

}
