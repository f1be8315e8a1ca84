/*
 * Defines the after-sale screen's view, service and presenter types. AfterSaleModel implements the
 * service, whose calls cover complaint loading, file upload, feedback and cancellation. The
 * presenter declares four operations, each taking the hosting activity and the shared request
 * bean.
 */
package cn.DorteMex.Activity.customer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.customer.service.CustomerReturnApi;
import cn.DorteMex.Activity.customer.view.CustomerComplaintView;

public interface CustomerReturnContract2 {


    interface AfterSaleView extends CustomerComplaintView {

    }

    interface AfterSaleService extends CustomerReturnApi {
    }

    /**
     * Fixing BaseMvpPresenter's type arguments here means every concrete after-sale presenter
     * works against AfterSaleView callbacks and AfterSaleService requests.
     */
    abstract class AfterSaleBasePresenter extends BaseMvpPresenter<AfterSaleView, AfterSaleService> {

        /**
         * 上传文件
         *
         * @param context
         * @param base
         */
        public abstract void uploadFiles(BaseRxActivity context, CustomerReturnBase base);

        /**
         * 提交反馈
         *
         * @param context
         * @param base
         */
        public abstract void submitFeedback(BaseRxActivity context, CustomerReturnBase base);

        /**
         * 取消投诉
         *
         * @param context
         * @param base
         */
        public abstract void cancelComplaint(BaseRxActivity context, CustomerReturnBase base);

        /**
         * 提交售后申请
         *
         * @param context
         * @param base
         */
        public abstract void submitReturnApply(BaseRxActivity context, CustomerReturnBase base);

    }

}
