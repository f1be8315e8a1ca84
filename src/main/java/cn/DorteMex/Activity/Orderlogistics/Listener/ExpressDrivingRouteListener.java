/*
 * Callback that delivers a Baidu map driving route search result together with an int type value.
 */
package cn.DorteMex.Activity.Orderlogistics.Listener;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public interface ExpressDrivingRouteListener {

    public void onDrivingRouteResult(int type, DrivingRouteResult drivingRouteResult);
}
