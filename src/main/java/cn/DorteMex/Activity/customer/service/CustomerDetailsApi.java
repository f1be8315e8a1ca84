/*
 * Declares the single complaint-details request: given the hosting activity and a request bean, it
 * returns an Observable of the wrapped details data. CustomerDetailsModel supplies the
 * implementation.
 */
package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

public interface CustomerDetailsApi {

    /**
     * 加載投诉详情数据
     *
     * @param context
     * @param data
     * @return
     */
    Observable<CustomerDetailsWrapData> loadCustomerDetails(BaseRxActivity context, CustomerReturnBase data);

}
