/*
 * Declares the tire order calls that run before an order is placed: loading or fetching the order,
 * creating it, loading coupons, looking up a region by address and saving the confirmed order.
 * Each call takes the current BaseRxActivity and a CreateOrderRequest. Each call returns an RxJava
 * Observable of a response bean. The interface extends BaseProductModel and adds these calls on
 * top of it.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.Observable;

public interface TrieModel extends BaseProductModel {

    /**
     * Besides the request, this call takes a first-load flag and an int status value, which are
     * passed on to the implementation.
     */
    Observable<TrieForTireOrderData> loadTrieOrder(BaseRxActivity activity, CreateOrderRequest data,
                                                   boolean isFirst, int mayWatchInvocationStatus);

    Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest request);

    //获取优惠券列表
    Observable<ConfirmCouponData> getCouponList(BaseRxActivity activity, CreateOrderRequest data);

    Observable<TrieForTireOrderData> fetchTrieOrder(BaseRxActivity activity, CreateOrderRequest request);

    //根据地址id获取
    Observable<RegionByAddress> getRegionByAddress4(BaseRxActivity activity, CreateOrderRequest request);

    //保存确认订单
    Observable<ConfirmTireOrderData> confirmTireOrder(BaseRxActivity activity, CreateOrderRequest data);

}
