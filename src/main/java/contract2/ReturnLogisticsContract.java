/*
 * Groups one MVP unit's presenter, view and router. The presenter is bound to both through
 * BasePresenter2 and exposes seven show methods. The view and router only inherit RefundReturnApi
 * and LogisticsRouterBase.
 */
package contract2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import app.mvp.BasePresenter2;
import app.aftersale.RefundReturnApi;
import z3.LogisticsRouterBase;

public interface ReturnLogisticsContract {

    abstract class ReturnLogisticsPresenter extends BasePresenter2<ReturnLogisticsRouter, ReturnLogisticsView> {

        /**
         * All seven show methods share one signature of activity and CustomerReturnBase. Which one
         * runs is decided only by the caller's choice of method, never by an argument.
         */
        public abstract void showLogisticsOne(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showLogisticsTwo(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showLogisticsThree(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showLogisticsFour(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showLogisticsFive(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showLogisticsSix(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void showLogisticsSeven(BaseRxActivity activity, CustomerReturnBase base);


    }

    interface ReturnLogisticsView extends RefundReturnApi {

    }

    interface ReturnLogisticsRouter extends LogisticsRouterBase {

    }
}
