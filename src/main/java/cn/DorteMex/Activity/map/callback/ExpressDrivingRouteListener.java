/*
 * Callback that delivers a Baidu driving route result along with the position it was requested
 * for.
 */
package cn.DorteMex.Activity.map.callback;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public interface ExpressDrivingRouteListener {

    void onRouteResult(int position, DrivingRouteResult routeResult);

}
