package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.view.ComplaintView;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

/**
 * 售后投诉详情：投诉数据、上传凭证、反馈与撤销投诉
 */
public interface AfterSaleContract {

    interface AfterSaleView extends ComplaintView {
    }

    interface AfterSaleService {
        Observable<CustomerComplaintWrapData> getCustomerComplaint(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        Observable<BaseBean> uploadCustomerFile(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        Observable<BaseBean> getAfterSaleFeedback(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        Observable<BaseBean> cancelTousu(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }

    abstract class AfterSaleBasePresenter extends BaseMvpPresenter<AfterSaleView, AfterSaleService> {
        public abstract void requestCustomerComplaint(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        public abstract void requestCustomerUploadFile(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        public abstract void requestAfterSaleFeedback(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        public abstract void requestCancelTousu(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }
}
