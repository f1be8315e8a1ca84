/*
 * Groups the presenter, view and router types of one MVP unit. The presenter is tied to this
 * router and view through BasePresenter2. The view and router add nothing to PickupCancelApi and
 * CancelRouterBase.
 */
package contract2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import app.mvp.BasePresenter2;
import app.aftersale.PickupCancelApi;
import z3.CancelRouterBase;

public interface ReturnCancelContract {

    abstract class ReturnCancelPresenter extends BasePresenter2<ReturnCancelRouter, ReturnCancelView> {

        public abstract void showCancelResult(BaseRxActivity activity, CustomerReturnBase base);

    }

    interface ReturnCancelView extends PickupCancelApi {

    }

    interface ReturnCancelRouter extends CancelRouterBase {

    }

}
