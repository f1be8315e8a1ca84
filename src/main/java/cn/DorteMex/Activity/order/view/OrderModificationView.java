/*
 * Callbacks for editing delivery information: one receives the loaded modification data, the other
 * the confirmation response wrapping a String.
 */
package cn.DorteMex.Activity.order.view;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.domain.Response;

public interface OrderModificationView extends LoadingView {

    void onLoadDeliverInformationModificationData(OrderModificationData data);

    void onLoadModificationConfirmData(Response<String> data);
}
