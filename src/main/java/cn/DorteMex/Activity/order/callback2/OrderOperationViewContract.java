/*
 * Collects the callbacks of an order-list screen on top of the shared loading view: a
 * recommendation feed, order-version and return results as raw bodies, delete and confirm-receipt
 * outcomes, and a simple order list.
 */
package cn.DorteMex.Activity.order.callback2;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import okhttp3.ResponseBody;

@SuppressWarnings("unused")
public interface OrderOperationViewContract extends LoadingView {

    void onLoadRecommendFeed(UserRecommendFeedBean userRecommendFeedBean);

    void onLoadFetchOrderVersion(ResponseBody responseBody);

    void onOrderDeleteStatus(String status, int position, OrderInfoStatus orderInfo);

    void onConfirmReceiptStatus(OrderInfoStatus orderInfo);

    void onLoadReturnResult(ResponseBody responseBody);

    void onLoadSimpleOrders(OrderSimpleListData orders);
}
