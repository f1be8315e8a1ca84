/*
 * Model contract: given an activity and an order id, returns an Observable emitting that order's
 * tracking data.
 */
package cn.DorteMex.Activity.Orderlogistics.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;

import io.reactivex.Observable;

public interface ExpressModel {

    Observable<ExpressOrderTracking> getOrderTracking(BaseRxActivity activity, int orderId);

}
