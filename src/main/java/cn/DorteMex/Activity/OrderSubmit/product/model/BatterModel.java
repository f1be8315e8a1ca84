/*
 * Adds the battery-order calls on top of the shared product lookups: the battery timeliness
 * configuration, car-dependent data resolved from product IDs, the coupon list, order creation,
 * the service, gift and deduction configuration, and the user's expected-time configuration. Each
 * method takes the calling activity and the CreateOrderRequest carrying the goods and address, and
 * returns an Observable of its response bean for the caller to subscribe to.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeConfig;

import io.reactivex.Observable;

public interface BatterModel extends BaseProductModel{

    // 获得用户电池时效性配置数据
    Observable<BatteryServiceData> getBatteryExpectTimeConfig(BaseRxActivity activity, CreateOrderRequest orderRequest);
    //通过车品ID信息获取车型台规车型和四级分类等依赖车的信息
    Observable<ChePinForCarProduct> getFirmOrderDataForCarProduct(BaseRxActivity activity, CreateOrderRequest orderRequest);
    // 优惠券
    Observable<ConfirmCouponData> getBatterCouponList2(BaseRxActivity activity, CreateOrderRequest orderRequest);
    //生成订单
    Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest orderRequest);

    //电池服务，赠送，抵扣金额配置OBJECT
    Observable<BatteryServiceInfoData> getBatteryServiceGiftDeliveryFee2(BaseRxActivity activity, CreateOrderRequest orderRequest);
    //用户期望时间配置
    Observable<UserExpectTimeConfig> getUserExpectTimeConfig2(BaseRxActivity activity, CreateOrderRequest orderRequest);


}
