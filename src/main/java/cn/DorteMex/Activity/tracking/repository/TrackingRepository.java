package cn.DorteMex.Activity.tracking.repository;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;

import io.reactivex.z;

public interface TrackingRepository {

    /**
     * May return null, so callers check before subscribing.
     */
    z<ExpressOrderTracking> fetchTracking(BaseRxActivity context, int orderID);

}
