/*
 * Groups one MVP unit's presenter, view and router. The presenter is bound through BasePresenter2
 * and has four step methods. The view and router only inherit RefundAfterSaleApi and
 * StepRouterBase.
 */
package contract2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import app.mvp.BasePresenter2;
import app.aftersale.RefundAfterSaleApi;
import z3.StepRouterBase;

public interface ReturnStepContract {

    abstract class ReturnStepPresenter extends BasePresenter2<ReturnStepRouter, ReturnStepView> {

        /**
         * The four step methods share one signature, so the caller selects the step by which
         * method it calls.
         */
        public abstract void showStepOne(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showStepTwo(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showStepThree(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showStepFour(BaseRxActivity activity, CustomerReturnBase base);

    }

    interface ReturnStepView extends RefundAfterSaleApi {

    }

    interface ReturnStepRouter extends StepRouterBase {

    }

}
