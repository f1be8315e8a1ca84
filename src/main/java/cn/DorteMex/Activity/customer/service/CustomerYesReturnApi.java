/*
 * Declares the two return-application calls implemented by CustomerReturnModel: loading return
 * information for an order, and submitting the complaint application, whose reply is exposed as a
 * raw ResponseBody rather than a parsed bean.
 */
package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface CustomerYesReturnApi {

    /**
     * 加載是退貨原因数据
     *
     * @param context
     * @param data
     * @return
     */
    Observable<CustomerYesReturnInfo> loadYesReturnInfo(BaseRxActivity context, CustomerReturnBase data);

    /**
     * 提交投诉申请
     *
     * @param context
     * @param data
     * @return
     */
    Observable<ResponseBody> submitTousuApplication(BaseRxActivity context, CustomerReturnBase data);


}
