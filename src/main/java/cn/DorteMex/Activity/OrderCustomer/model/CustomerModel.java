package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnListInfo;

import io.reactivex.Observable;

/**
 * 售后申请列表
 */
public interface CustomerModel {

    /**
     * 获取售后申请列表
     */
    Observable<CustomerReturnListInfo> getReturnList(BaseRxActivity activity, CustomerReturnBase data);

}
