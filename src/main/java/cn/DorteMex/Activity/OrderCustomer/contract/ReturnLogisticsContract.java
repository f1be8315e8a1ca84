package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.view.LogisticsView;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

/**
 * 退货寄回：物流公司、退货物流信息与提交
 */
public interface ReturnLogisticsContract {

    interface CustomerLogisticsView extends LogisticsView {
    }

    interface ReturnLogisticsService {
        Observable<CustomerCompanyWrapData> getExpressCompanies(BaseRxActivity activity);

        Observable<CustomerLogisticsWrapData> getReturnLogistics(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        Observable<BaseBean> submitReturn(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }

    abstract class CustomerLogisticsPresenter extends BaseMvpPresenter<CustomerLogisticsView, ReturnLogisticsService> {
        public abstract void requestExpressCompanies(BaseRxActivity activity);

        public abstract void requestReturnLogistics(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        public abstract void submitReturn(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }
}
