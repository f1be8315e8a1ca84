/*
 * Declares the calls for returning goods by post: fetch the list of delivery companies, load the
 * return's logistics details, and submit the chosen company, tracking number, postage and returned
 * quantities.
 */
package app.customer.returns;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

public interface LogisticsApi {

    // 获取物流公司列表
    Observable<CustomerCompanyWrapData> getDeliveryCompanies(BaseRxActivity baseRxActivity);

    // 获取退货物流信息
    Observable<CustomerLogisticsWrapData> getReturnLogistics(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 提交退货物流
    Observable<BaseBean> submitReturn(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

}
