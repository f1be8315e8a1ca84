/*
 * Callbacks for a return-info screen: one receives the return details as a bean, the other the
 * submit result as a plain String.
 */
package cn.DorteMex.Activity.customer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

public interface CustomerReturnInfoView extends LoadingView {

    void onLoadCustomerReturnInfoData(CustomerYesReturnInfo data);

    void onLoadCustomerCreateSubmit(String data);
}
