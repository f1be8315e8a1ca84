/*
 * Declares the types behind the return-application screen. CustomerReturnModel implements the
 * service. A presenter typed on the view and that service loads return information for an order
 * and submits the complaint application, both from one CustomerReturnBase.
 */
package cn.DorteMex.Activity.customer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.customer.service.CustomerYesReturnApi;
import cn.DorteMex.Activity.customer.view.CustomerReturnInfoView;

public interface CustomerReturnContract {

    interface ReturnInfoView extends CustomerReturnInfoView {

    }

    /**
     * Adds no methods to CustomerYesReturnApi; the presenter below is typed on this name, and
     * CustomerReturnModel implements it.
     */
    interface CustomerReturnService2 extends CustomerYesReturnApi {
    }

    abstract class CustomerReturnBasePresenter extends BaseMvpPresenter<ReturnInfoView, CustomerReturnService2> {

        /**
         * 加载其他退货原因数据创建
         *
         * @param context
         * @param data
         */
        public abstract void loadYesReturnInfo(BaseRxActivity context, CustomerReturnBase data);

        /**
         * 提交投诉申请
         *
         * @param context
         * @param data
         */
        public abstract void submitTousuApplication(BaseRxActivity context, CustomerReturnBase data);

    }

}
