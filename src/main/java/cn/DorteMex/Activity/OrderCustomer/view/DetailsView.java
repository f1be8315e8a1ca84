/*
 * Screen callback that receives the loaded CustomerDetailsWrapData, adding one method to those
 * BasePresenterLoading declares.
 */
package cn.DorteMex.Activity.OrderCustomer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;

public interface DetailsView extends BasePresenterLoading {

    void onLoadCustomerDetailsData(CustomerDetailsWrapData wrapData);
}
