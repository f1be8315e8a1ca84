/*
 * Ties the complaint-details pieces together. DetailsView and CustomerDetailsService add nothing
 * to the view and API interfaces they extend. The abstract presenter is typed on both, so a
 * concrete presenter pairs a view with a service such as CustomerDetailsModel to load details for
 * the given request bean.
 */
package cn.DorteMex.Activity.customer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.customer.service.CustomerDetailsApi;
import cn.DorteMex.Activity.customer.view.CustomerDetailsView;

public interface CustomerDetailsContract {

    interface DetailsView extends CustomerDetailsView {

    }

    interface CustomerDetailsService extends CustomerDetailsApi {

    }

    abstract class CustomerDetailsBasePresenter extends BaseMvpPresenter<DetailsView, CustomerDetailsService> {

        /**
         * 加載客戶投訴详情信息
         *
         * @param context
         * @param data
         */
        public abstract void loadCustomerDetails(BaseRxActivity context, CustomerReturnBase data);


    }

}
