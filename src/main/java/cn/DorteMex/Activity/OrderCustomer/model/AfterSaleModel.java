package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.AfterSaleContract;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

/**
 * The requests of {@link AfterSaleContract.AfterSaleService}, made by {@link ComplaintProductModel}.
 */
public class AfterSaleModel extends ComplaintProductModel implements AfterSaleContract.AfterSaleService {

    @Override
    public Observable<CustomerComplaintWrapData> getCustomerComplaint(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return getComplaintData(activity, customerReturnBase);
    }

    @Override
    public Observable<BaseBean> uploadCustomerFile(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return uploadComplaintFiles(activity, customerReturnBase);
    }

    @Override
    public Observable<BaseBean> getAfterSaleFeedback(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return submitComplaintFeedback(activity, customerReturnBase);
    }

    @Override
    public Observable<BaseBean> cancelTousu(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return cancelComplaint(activity, customerReturnBase);
    }
}
