/*
 * Declares the maintenance order calls on top of OrderApi. Each call takes the calling
 * BaseRxActivity and a CreateOrderRequest and returns an RxJava Observable for the caller to
 * subscribe to. Most calls yield a typed bean, such as product, tire, insurance, region or coupon
 * data. createMaintainSingleOrder and submitMaintenanceProduct instead yield an undecoded
 * ResponseBody. The three order-creating calls also take a JsonCallback.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.callback.JsonCallback;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * An implementation must provide these calls together with every call inherited from OrderApi.
 */
public interface MaintenanceOrderApi extends OrderApi {

    /**
     * 保养 获取车品数据
     */
    Observable<MaintainForCarProduct> loadMaintainForCar(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 保养 获取可选轮胎
     */
    Observable<MaintainOptionalsTire> loadMaintainOptionals(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 创建订单
     */
    Observable<OrderCreateOrderData> createOrderAll(BaseRxActivity activity, CreateOrderRequest request, JsonCallback jsonCallback);

    /**
     * 根据地址获取地区
     */
    Observable<RegionByAddress> loadRegionByAddress(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 创建订单
     */
    Observable<OrderCreateOrderData> createEasyMaintainOrder(BaseRxActivity activity, CreateOrderRequest request, JsonCallback jsonCallback);

    /**
     * 获取保养保险
     */
    Observable<MaintenanceInsurance> loadMaintenanceInsurance(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 查询优惠信息
     */
    Observable<OrderCouponData> loadOrderCoupon(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 确认优惠券
     */
    Observable<ConfirmCouponData> loadConfirmCoupon(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * Same submission as createOrderAll, but it hands back the raw response body for the caller to
     * parse.
     */
    Observable<ResponseBody> createMaintainSingleOrder(BaseRxActivity activity, CreateOrderRequest request, JsonCallback jsonCallback);

    /**
     * Like createMaintainSingleOrder it yields the raw body, but it takes no JsonCallback, and the
     * caller must parse the body itself.
     */
    Observable<ResponseBody> submitMaintenanceProduct(BaseRxActivity activity, CreateOrderRequest request);
}
