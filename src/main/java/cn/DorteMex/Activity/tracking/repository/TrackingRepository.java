/*
 * Source of express tracking data for one order, given as an observable bound to an activity.
 */
package cn.DorteMex.Activity.tracking.repository;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;

import io.reactivex.Observable;

public interface TrackingRepository {

    Observable<ExpressOrderTracking> fetchTracking(BaseRxActivity context, int orderID);

}
