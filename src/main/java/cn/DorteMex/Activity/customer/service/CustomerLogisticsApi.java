/*
 * Declares the return-logistics requests implemented by ReturnLogisticsModel: loading logistics
 * information for a return, submitting the return's tracking details, and loading the carrier
 * list. Every method takes the hosting activity, and only the carrier list needs no bean.
 */
package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

public interface CustomerLogisticsApi {

    /**
     * 加载物流信息
     *
     * @param context
     * @param data
     * @return
     */
    Observable<CustomerLogisticsWrapData> loadLogisticsInfo(BaseRxActivity context, CustomerReturnBase data);

    /**
     * 提交退货物流单号
     *
     * @param context
     * @param data
     * @return
     */
    Observable<BaseBean> submitReturn(BaseRxActivity context, CustomerReturnBase data);

    /**
     * 加载物流公司列表
     *
     * @param context
     * @return
     */
    Observable<CustomerCompanyWrapData> loadCompanyList(BaseRxActivity context);
}
