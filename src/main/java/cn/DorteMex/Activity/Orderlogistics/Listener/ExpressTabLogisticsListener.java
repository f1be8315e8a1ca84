/*
 * Callbacks from a logistics tab: onExpressHeight passes an int named hour, a show flag and a
 * type, and onPageSelected passes the selected page with its delivery info, driving route result
 * and route error flag.
 */
package cn.DorteMex.Activity.Orderlogistics.Listener;

import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveryInfo;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public interface ExpressTabLogisticsListener {

    public void onExpressHeight(int hour,boolean show, int type);

    public void onPageSelected(int pageSelected, int type, ExpressDeliveryInfo product, DrivingRouteResult drivingRouteResult,
                               boolean drivingRouteResultError);
}
