/*
 * Callbacks for a customer-complaint screen: complaint data, after-sale feedback, complaint
 * cancellation and file upload each have their own callback, and failures arrive as a text
 * message.
 */
package cn.DorteMex.Activity.customer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.domain.BaseBean;

public interface CustomerComplaintView extends LoadingView {

    void onLoadCustomerComplaintData(CustomerComplaintWrapData data);

    void onLoadAfterSaleFeedback(BaseBean data);

    void onLoadCancelTousu(BaseBean data);

    void onShowFailed(String message);

    void onLoadCustomerUploadFile(BaseBean baseBean);
}
