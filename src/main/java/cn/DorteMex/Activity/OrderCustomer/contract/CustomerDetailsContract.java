package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.view.DetailsView;

import io.reactivex.Observable;

/**
 * 售后申请详情
 */
public interface CustomerDetailsContract {

    interface CustomerDetailsView extends DetailsView {
    }

    interface CustomerDetailsService {
        Observable<CustomerDetailsWrapData> getCustomerDetails(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }

    abstract class CustomerDetailsBasePresenter extends BaseMvpPresenter<CustomerDetailsView, CustomerDetailsService> {
        public abstract void requestCustomerDetails(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }
}
