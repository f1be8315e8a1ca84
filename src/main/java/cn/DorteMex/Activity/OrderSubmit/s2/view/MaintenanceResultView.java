/*
 * Callbacks for a maintenance result screen: order data, order info, plain errors, and coded
 * errors.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;

public interface MaintenanceResultView extends LoadingView {
    void onLoadMaintenanceOrder(ConfirmMaintenanceOrderData data);
    void showError(String errorMessage);
    void onLoadOrderInfo(OrderInfo data);
    /**
     * Unlike MaintenanceConfirmView, the response arrives here as a raw JSON string, so the
     * implementer parses it if needed.
     */
    void onLoadErrorCode(int code, String failReason, String responseJson);
}
