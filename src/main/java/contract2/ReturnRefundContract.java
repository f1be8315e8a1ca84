/*
 * Groups one MVP unit's presenter, view and router. The presenter, bound through BasePresenter2,
 * has result and error entry points with the same arguments. The view and router only inherit
 * ExpressSubmitApi and RefundRouterBase.
 */
package contract2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import app.mvp.BasePresenter2;
import app.aftersale.ExpressSubmitApi;
import z3.RefundRouterBase;

public interface ReturnRefundContract {

    abstract class ReturnRefundPresenter extends BasePresenter2<ReturnRefundRouter, ReturnRefundView> {

        public abstract void showRefundResult(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showRefundError(BaseRxActivity activity, CustomerReturnBase base);

    }

    interface ReturnRefundView extends ExpressSubmitApi {

    }

    interface ReturnRefundRouter extends RefundRouterBase {

    }

}
