/*
 * Callback that reports a measured height for the express panel, and a page change carrying the
 * chosen delivery info and its Baidu driving route result.
 */
package cn.DorteMex.Activity.map.callback;

import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveryInfo;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public interface ExpressDataListener {

    void onExpressHeight(int height, boolean isHeight, int itemHeight);

    void onPageSelected(int position, int item, ExpressDeliveryInfo deliveryInfo, DrivingRouteResult routeResult, boolean isA);
}
