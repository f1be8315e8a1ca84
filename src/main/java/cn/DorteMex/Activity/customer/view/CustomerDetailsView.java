/*
 * Single callback for a customer-details screen, added to the loading-state methods it inherits
 * from LoadingView.
 */
package cn.DorteMex.Activity.customer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

public interface CustomerDetailsView extends LoadingView {

    void onLoadCustomerDetailsData(CustomerDetailsWrapData data);

}
