/*
 * Callbacks for a sub-order view on top of the shared loading view: selected orders, a raw
 * order-version body, and delete and confirm-receipt outcomes that carry the affected order.
 */
package cn.DorteMex.Activity.order.callback2;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import okhttp3.ResponseBody;

@SuppressWarnings("unused")
public interface OrderSonViewContract extends LoadingView {

    void onLoadSelectOrdersVersion(OrderSonResponse response);

    void onLoadFetchOrderVersion(ResponseBody responseBody);

    void onOrderDeleteStatus(String status, int position, OrderInfoStatus orderInfoStatus);

    void onConfirmReceiptStatus(OrderInfoStatus orderInfoStatus);
}
