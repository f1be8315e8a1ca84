package cn.DorteMex.Activity.OrderCenterCore.fragment.module;

import cn.DorteMex.util.CallbackHelper;
import cn.DorteMex.util.SensorsTrackUtils;

/**
 * Shared callback that records page timing for "/orders" under the given id.
 */
public final class OrderRouteCallback implements CallbackHelper.IdCallback {

    public static final OrderRouteCallback INSTANCE = new OrderRouteCallback();

    private OrderRouteCallback() {
    }

    @Override
    public final void onCallback(long id) {
        SensorsTrackUtils.trackPagePerformance("/orders", id);
    }
}
