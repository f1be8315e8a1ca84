/*
 * Callback for the express list: one method reports which item, delivery info and driving route
 * were picked, and the other forwards a view click with its item index.
 */
package cn.DorteMex.Activity.map.callback;

import android.view.View;

import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveryInfo;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public interface ExpressLocationListener {

    void onRouteChosen(int item, ExpressDeliveryInfo deliveryInfo, DrivingRouteResult routeResult, boolean isA);

    void onItemClick(View v, int item);
}
