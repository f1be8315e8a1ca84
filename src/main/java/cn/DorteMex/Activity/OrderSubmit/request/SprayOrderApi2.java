/*
 * Declares an order API contract that extends OrderApi with six methods, each taking the calling
 * BaseRxActivity and a CreateOrderRequest and returning an Observable of a typed result such as
 * region, coupon, tire order or created order data.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.Observable;

public interface SprayOrderApi2 extends OrderApi {
    Observable<RegionByAddress> l(BaseRxActivity activity, CreateOrderRequest createData);

    Observable<TrieForTireOrderData> k(BaseRxActivity activity, CreateOrderRequest createData);

    /**
     * This is the only method that takes arguments beyond the request, a boolean flag and a child
     * index.
     */
    Observable<TrieForTireOrderData> i(BaseRxActivity activity, CreateOrderRequest createData, boolean isMainProduct, int childIndex);

    Observable<ConfirmCouponData> b(BaseRxActivity activity, CreateOrderRequest createData);

    Observable<OrderCreateOrderData> a(BaseRxActivity activity, CreateOrderRequest createData);

    Observable<FirmOrderDataForTire> s(BaseRxActivity activity, CreateOrderRequest createData);
}
