/*
 * Screen callback that receives a loaded CustomerReturnListInfo, adding one method to those
 * BasePresenterLoading declares.
 */
package cn.DorteMex.Activity.OrderCustomer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnListInfo;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;

public interface CustomerView extends BasePresenterLoading {

    void onLoadCustomerReturnListDao(CustomerReturnListInfo data);
}
