package cn.DorteMex.Activity.order.view;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import okhttp3.ResponseBody;

/**
 * View of the sub-order list screen: the answers of its delete, receipt, version and list calls,
 * besides the loading states.
 */
public interface OrderSonViewContract extends LoadingView {

    void onOrderDeleteStatus(String orderId, int position, OrderInfoStatus status);

    void onConfirmReceiptStatus(OrderInfoStatus status);

    void onLoadFetchOrderVersion(ResponseBody data);

    void onLoadSelectOrdersVersion(OrderSonResponse data);
}
