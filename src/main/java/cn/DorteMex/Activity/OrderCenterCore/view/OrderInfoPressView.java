/*
 * View contract for an order screen: callbacks deliver the order status, the simple order list and
 * recommended products. A press action reports back either a message with an integer code and
 * status, or a raw OkHttp ResponseBody on success or error.
 */
package cn.DorteMex.Activity.OrderCenterCore.view;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.bean.RecommendProductData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;

import okhttp3.ResponseBody;

public interface OrderInfoPressView extends BasePresenterLoading {
    void showOrderInfoStatus(OrderInfoStatus orderInfoStatus);

    void showOrderSimpleList(OrderSimpleListData simpleListData);

    void showRecommendProducts(RecommendProductData recommendProductData);

    void showPressResultWithCode(String message, int code, OrderInfoStatus pressStatus);

    void onPressSuccess(ResponseBody result);

    void onPressError(ResponseBody result);
}
