/*
 * Declares three load operations for an order-submit presenter, each taking the calling activity
 * and the same order request to work from.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

public interface BaseProductPresenter<V, M> {

    void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request);

    void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request);

    void loadNothing(BaseRxActivity activity, CreateOrderRequest request);
}
