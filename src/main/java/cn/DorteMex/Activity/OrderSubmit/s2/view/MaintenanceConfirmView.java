/*
 * Callbacks for a maintenance confirmation screen: confirmed order data, order info, plain errors,
 * and coded errors that also carry a JSONObject.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;

import io.reactivex.annotations.NonNull;

import org.json.JSONObject;

public interface MaintenanceConfirmView extends LoadingView {
    void onLoadMaintenanceOrder(ConfirmMaintenanceOrderData data);
    void showError(String errorMessage);
    /**
     * The response is marked non-null, so a presenter must pass an object even when there is
     * nothing more to report than the code and message.
     */
    void onLoadErrorDetail(int code, String errorMessage, @NonNull JSONObject response);
    void onLoadOrderInfo(OrderInfo data);
}
