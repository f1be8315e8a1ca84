package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 申请售后
 */
public interface ReturnInfoModel {

    /**
     * 创建售后申请
     */
    Observable<ResponseBody> createReturnApplication(BaseRxActivity activity, CustomerReturnBase params);

    /**
     * 获取售后申请信息
     */
    Observable<CustomerYesReturnInfo> getReturnInfo(BaseRxActivity activity, CustomerReturnBase params);
}
