/*
 * Groups the MVP types for after-sale actions. The view builds on RefundSubmitView, and the model
 * is RefundActionApi with its five requests. An abstract presenter binds both through
 * BasePresenter2.
 */
package cn.DorteMex.Activity.afterSale.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.CustomerReturn.request.RefundActionApi;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderRefund.view.RefundSubmitView;

public interface RefundActionContract {
    interface RefundActionView extends RefundSubmitView {

    }

    interface RefundActionModel extends RefundActionApi{

    }

    abstract class RefundActionPresenter extends BasePresenter2<RefundActionView, RefundActionModel> {
        public abstract void loadAfterSaleDetail(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void cancelAfterSale(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void confirmBooking(BaseRxActivity activity, CustomerReturnBase base);

        /**
         * Unlike the model's uploadFiles, this presenter method also takes an index and a refresh
         * flag. Their use is left to the concrete presenter.
         */
        public abstract void uploadFilesWithIndex(BaseRxActivity activity,int index,boolean refresh, CustomerReturnBase base);
    }
}
