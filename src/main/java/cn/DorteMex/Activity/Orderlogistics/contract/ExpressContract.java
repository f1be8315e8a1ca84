/*
 * Groups the tracking screen's view, model and presenter types; the abstract Presenter binds
 * ExpressPresenterManager to these View and Model types and requires loadTracking for an order id.
 */
package cn.DorteMex.Activity.Orderlogistics.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.base.ExpressPresenterManager;
import cn.DorteMex.Activity.Orderlogistics.model.ExpressModel;
import cn.DorteMex.Activity.Orderlogistics.view.ExpressView;

public interface ExpressContract {

    interface View extends ExpressView {}

    interface Model extends ExpressModel {}

    abstract class Presenter extends ExpressPresenterManager<ExpressContract.View, ExpressContract.Model> {

        public abstract void loadTracking(BaseRxActivity activity, int orderId);

    }
}
