package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Network calls behind the sub-order list; three of them mirror OrderDataLoader by name.
 */
public interface OrderSonLoader {
    z<OrderInfoStatus> deleteOrder(BaseRxActivity activity, OrderRequest request);

    z<OrderInfoStatus> confirmReceipt(BaseRxActivity activity, OrderRequest request);

    z<e0> fetchOrderVersion(BaseRxActivity activity, OrderRequest request);

    /**
     * Fetches one page of sub-orders filtered by the numeric type in the request.
     */
    z<OrderSonResponse> loadOrderSonList(BaseRxActivity activity, OrderRequest request);
}
