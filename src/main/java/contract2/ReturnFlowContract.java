/*
 * Groups one MVP unit's presenter, view and router. The presenter, bound to both through
 * BasePresenter2, has result and error entry points that take identical arguments. The view and
 * router add nothing to PickupTaskApi and FlowRouterBase.
 */
package contract2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import app.mvp.BasePresenter2;
import app.aftersale.PickupTaskApi;
import z3.FlowRouterBase;

public interface ReturnFlowContract {

    abstract class ReturnPresenter extends BasePresenter2<ReturnRouter, ReturnView> {

        public abstract void showReturnResult(BaseRxActivity activity, CustomerReturnBase base, boolean isCable);

        public abstract void showReturnError(BaseRxActivity activity, CustomerReturnBase base, boolean isCable);

    }

    interface ReturnView extends PickupTaskApi {

    }

    interface ReturnRouter extends FlowRouterBase {

    }
}
