package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

/**
 * 售后申请详情
 */
public interface DetailsModel {

    /**
     * 获取售后申请详情
     */
    Observable<CustomerDetailsWrapData> getReturnDetails(BaseRxActivity activity, CustomerReturnBase params);
}
