/*
 * Declares the tire order-confirmation model contract on top of BaseProductModel. Each operation
 * takes the hosting BaseRxActivity and a CreateOrderRequest and returns an RxJava Observable of
 * the matching response bean: tire order data, order creation, coupon confirmation, region lookup
 * or the firm-order data.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.Observable;

public interface TrieHubModel extends BaseProductModel{

    /**
     * This is the only operation that takes isLogin and type besides the activity and request. How
     * they shape the call is decided by the implementing class.
     */
    Observable<TrieForTireOrderData> loadTrieTireOrder(BaseRxActivity activity, CreateOrderRequest request, boolean isLogin, int type);

    Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ConfirmCouponData> getConfirmCoupon(BaseRxActivity activity, CreateOrderRequest request);

    Observable<TrieForTireOrderData> getTrieTireOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<RegionByAddress> getRegion(BaseRxActivity activity, CreateOrderRequest request);

    Observable<FirmOrderDataForTire> getFirmOrderForTire(BaseRxActivity activity, CreateOrderRequest request);

}
