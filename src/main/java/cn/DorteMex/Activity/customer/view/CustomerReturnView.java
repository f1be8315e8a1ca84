/*
 * Callbacks for a return screen: submitting a return, listing express companies and loading an
 * application by return id, plus the loading-state methods from LoadingView.
 */
package cn.DorteMex.Activity.customer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.domain.BaseBean;

public interface CustomerReturnView extends LoadingView {

    void onLoadSubmitReturn(BaseBean baseBean);

    /**
     * A failed submit arrives as a text message, apart from the BaseBean success callback.
     */
    void onLoadSubmitReturnFailed(String error);

    void onLoadExpressCompany(CustomerCompanyWrapData data);

    void onLoadReturnApplicationInfoByReturnId(CustomerLogisticsWrapData data);

}
