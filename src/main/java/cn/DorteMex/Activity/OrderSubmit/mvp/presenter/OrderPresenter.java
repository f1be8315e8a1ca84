package cn.DorteMex.Activity.OrderSubmit.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Steps every order-submit presenter of presenter2 offers besides its contract's own: the
 * deduction amount, the raw confirm response and the arrive time, each for the shared request.
 */
public interface OrderPresenter<V, M> {

    void loadDeductionAmount(BaseRxActivity activity, CreateOrderRequest request);

    void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request);

    void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request);
}
