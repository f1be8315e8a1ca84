/*
 * Callbacks a presenter uses to hand complaint results to its screen: loaded complaint data, the
 * BaseBean results of three requests, and a failure message.
 */
package cn.DorteMex.Activity.OrderCustomer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;
import cn.DorteMex.domain.BaseBean;

public interface ComplaintView extends BasePresenterLoading {

    void onLoadCustomerComplaintData(CustomerComplaintWrapData wrapData);

    void onLoadCancelTousu(BaseBean baseBean);

    void onLoadAfterSaleFeedback(BaseBean baseBean);

    void onLoadCustomerUploadFile(BaseBean bean);

    void onShowFailed(String msg);
}
