package cg;

import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scene order page's own answers: the confirm data, its failures, the created order and the
 * submit failure (MaintenanceSceneOptionalFragment hands the presenter's RecommendContract.Model
 * callbacks on to these), and the page's dialogs and pay button.
 */
public interface MaintenanceSceneListener {

    void onConfirmDataSuccess(ConfirmMaintenanceOrderData data, String couponId);

    void onOrderDataLoadFailed(boolean packageUpdated, String msg);

    void onCreateOrderSuccess(OrderInfo orderInfo) throws JSONException;

    void onSubmitFailed(int code, String message, JSONObject submitParam);

    void onScenePageRefresh();

    void showPopupIfNeeded();

    void onDismiss();

    void clickPay();
}
