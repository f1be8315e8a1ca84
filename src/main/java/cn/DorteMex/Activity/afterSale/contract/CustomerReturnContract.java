/*
 * Groups the customer-return screen's MVP types. The view builds on RefundPickupView, and the
 * model is PickupRequestApi, implemented by PickupRequestImpl. An abstract presenter over
 * BasePresenter2 declares booking and pickup fetches.
 */
package cn.DorteMex.Activity.afterSale.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.CustomerReturn.request.PickupRequestApi;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderRefund.view.RefundPickupView;

public interface CustomerReturnContract {

    interface CustomerReturnView extends RefundPickupView {

    }

    interface CustomerReturnModel extends PickupRequestApi {

    }

    abstract class CustomerReturnPresenter extends BasePresenter2<CustomerReturnView, CustomerReturnModel> {

        /**
         * Both fetches return nothing; a concrete presenter decides what the refresh flag does.
         */
        public abstract void fetchBookingTask(BaseRxActivity activity, CustomerReturnBase base, boolean refresh);

        public abstract void fetchPickupTask(BaseRxActivity activity, CustomerReturnBase base, boolean refresh);
    }

}
