/*
 * Declares the calls behind an after-sale request: load the return info for an order, then create
 * the complaint application, whose reply comes back as the raw response body.
 */
package app.customer.returns;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ReturnInfoApi {

    // 获取售后信息 参数 orderId
    Observable<CustomerYesReturnInfo> getReturnInfo(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 创建提交
    Observable<ResponseBody> createTousuApplication(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

}
