/*
 * Declares the single call that loads the detail data for a complaint, given the calling activity
 * and the request bean.
 */
package app.customer.returns;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

public interface DetailsApi {

    // 获取客户详情
    Observable<CustomerDetailsWrapData> getCustomerDetails(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

}
