/*
 * Singleton load-timer listener that reports each finished timer's id to SensorsTrackUtils as page
 * performance for "/orders".
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.module;

import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;

public final class OrderRouteCallback implements LoadTimeObserver.TimerListener {

    public static final OrderRouteCallback INSTANCE = new OrderRouteCallback();

    private OrderRouteCallback() {
    }

    @Override
    public final void onFinished(long id) {
        SensorsTrackUtils.trackPagePerformance("/orders", id);
    }
}
