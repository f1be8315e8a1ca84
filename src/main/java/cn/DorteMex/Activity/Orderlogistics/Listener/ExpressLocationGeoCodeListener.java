/*
 * Callbacks for a delivery location view: one hands over a driving route result with its
 * ExpressDeliveryInfo, a type and an error flag, the other reports a click on a view at a
 * position.
 */
package cn.DorteMex.Activity.Orderlogistics.Listener;

import android.view.View;

import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveryInfo;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public interface ExpressLocationGeoCodeListener {

    public void onLocationRouteResult(int type, ExpressDeliveryInfo product, DrivingRouteResult drivingRouteResult, boolean drivingRouteResultErrorRequest);

    public void onLocationViewClick(View view, int position);
}
