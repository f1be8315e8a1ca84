package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.ReturnLogisticsContract;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

/**
 * The requests of {@link ReturnLogisticsContract.ReturnLogisticsService}, made by {@link LogisticsProductModel}.
 */
public class ReturnLogisticsModel extends LogisticsProductModel implements ReturnLogisticsContract.ReturnLogisticsService {

    @Override
    public Observable<CustomerCompanyWrapData> getExpressCompanies(BaseRxActivity activity) {
        return getDeliveryCompanies(activity);
    }

    @Override
    public Observable<CustomerLogisticsWrapData> getReturnLogistics(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return getLogisticsInfo(activity, customerReturnBase);
    }

    @Override
    public Observable<BaseBean> submitReturn(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return submitReturnLogistics(activity, customerReturnBase);
    }
}
