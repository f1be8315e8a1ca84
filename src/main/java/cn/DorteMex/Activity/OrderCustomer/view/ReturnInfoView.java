/*
 * Delivers loaded CustomerYesReturnInfo to a screen and reports a create-submit result as a plain
 * string.
 */
package cn.DorteMex.Activity.OrderCustomer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;

public interface ReturnInfoView extends BasePresenterLoading {

    void onLoadCustomerReturnInfoData(CustomerYesReturnInfo data);

    void onLoadCustomerCreateSubmit(String data);
}
