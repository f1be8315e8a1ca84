/*
 * Contract for the sub-order screen: delete, confirm receipt and version lookup as in
 * OrderDataLoader, plus a paged sub-order list parsed into OrderSonResponse. Each method takes the
 * activity and an OrderRequest and returns an Observable.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface OrderSonLoader {
    Observable<OrderInfoStatus> deleteOrder(BaseRxActivity activity, OrderRequest request);

    Observable<OrderInfoStatus> confirmReceipt(BaseRxActivity activity, OrderRequest request);

    Observable<ResponseBody> fetchOrderVersion(BaseRxActivity activity, OrderRequest request);

    Observable<OrderSonResponse> loadOrderSonList(BaseRxActivity activity, OrderRequest request);
}
