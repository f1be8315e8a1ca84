/*
 * Declares the return-shipping requests: load shipping info for a return, submit its tracking
 * details, and fetch the delivery company list, which needs no request data. Each returns an
 * Observable of the parsed response.
 */
package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

/**
 * 物流
 */
public interface LogisticsModel {

    Observable<CustomerLogisticsWrapData> getLogisticsInfo(BaseRxActivity activity, CustomerReturnBase data);

    Observable<BaseBean> submitReturnLogistics(BaseRxActivity activity, CustomerReturnBase data);

    Observable<CustomerCompanyWrapData> getDeliveryCompanies(BaseRxActivity activity);
}
