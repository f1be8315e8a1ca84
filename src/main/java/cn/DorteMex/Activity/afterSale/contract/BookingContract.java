/*
 * Groups the booking screen's MVP types. The view builds on RefundCustomerReturnView, and the
 * model is PageListApi, implemented by PageListImpl. An abstract presenter binds both through
 * BasePresenter2.
 */
package cn.DorteMex.Activity.afterSale.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.CustomerReturn.request.PageListApi;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderRefund.view.RefundCustomerReturnView;

public interface BookingContract {

    interface BookingView extends RefundCustomerReturnView {

    }

    interface BookingModel extends PageListApi {

    }

    abstract class BookingPresenter extends BasePresenter2<BookingView, BookingModel> {
        public abstract void fetchBookingTask(BaseRxActivity activity, CustomerReturnBase base, boolean refresh);
    }

}
