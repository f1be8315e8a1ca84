/*
 * Groups the cancel screen's MVP types. The view builds on RefundCancelView, and the model is
 * RefundDetailApi, implemented by RefundDetailImpl. An abstract presenter binds both through
 * BasePresenter2.
 */
package cn.DorteMex.Activity.afterSale.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.CustomerReturn.request.RefundDetailApi;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderRefund.view.RefundCancelView;

public interface CancelContract {

    interface CancelView extends RefundCancelView {

    }

    interface CancelModel extends RefundDetailApi {

    }

    abstract class CancelPresenter extends BasePresenter2<CancelView, CancelModel> {

        /**
         * submitFiles and uploadFiles are separate abstract presenter steps, while the model
         * offers a single uploadFiles request.
         */
        public abstract void submitFiles(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void uploadFiles(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void cancelRefundTask(BaseRxActivity activity, CustomerReturnBase base);
    }

}
