package callback;

import java.util.List;

import app.json2.JsonResponse;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;

/**
 * Results of the order requests of order.api.OrderApi (app.orderinfo.OrderInfoLoader). One
 * callback serves every operation; each operation calls only its own subset, as the in-build
 * OrderInfoCallback does for OrderInfoService.
 */
public interface OrderCallback {

    /** A request that shows progress has started. */
    void onLoadStart();

    /** The raw successful order-list response, before its totals and orders are read. */
    void onResponse(JsonResponse response);

    void onOrdersLoaded(int totalPage, int totalItem, List<SimpleOrderList> orders);

    void onNetworkError(String msg);

    /** Buy-again succeeded. */
    void onBuySuccess();

    void onBuyFailed(String msg);

    void onPayInfo(OrderInfo orderInfo, List<PaySelectPayment> payments, int orderType);

    void onPayFailed(String msg);

    /** The order at the list position was deleted. */
    void onItemDeleted(String orderId, int position);

    void onDeleteFailed(String msg);

    void onOrderState(String state);

    void onSummaryError(String msg);

    /** The order found by the search key; null when the request failed. */
    void onOrderByKeyResult(JsonResponse response);
}
