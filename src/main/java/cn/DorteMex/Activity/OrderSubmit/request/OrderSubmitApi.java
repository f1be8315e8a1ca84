/*
 * Declares the order-confirmation calls: creating the order with its pay info, loading coupons,
 * turning an address into a region, and loading pre-sale products and booking times. Each call
 * takes the current activity and one shared CreateOrderRequest, so a caller fills that request
 * once and reuses it. Each call returns an RxJava Observable of its bean.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.Observable;

/**
 * Adds these five calls to the ones inherited from OrderApi.
 */
public interface OrderSubmitApi extends OrderApi {

    /**
     * 确认订单-创建订单，获取支付信息
     */
    Observable<CreateOrderPayInfo> createOrderPayInfo(BaseRxActivity mActivity, CreateOrderRequest request);

    /**
     * 优惠券列表
     */
    Observable<ConfirmCouponData> loadCouponList(BaseRxActivity mActivity, CreateOrderRequest request);

    /**
     * 地址转换地址Id
     */
    Observable<RegionByAddress> loadRegionByAddress(BaseRxActivity mActivity, CreateOrderRequest request);

    /**
     * 获取预售商品
     */
    Observable<ChePinPreSaleProduct> loadPreSaleProduct(BaseRxActivity mActivity, CreateOrderRequest request);

    /**
     * 预售 - 获取下单时间
     */
    Observable<PreSaleBookingData> loadPreSaleBooking(BaseRxActivity mActivity, CreateOrderRequest request);

}
