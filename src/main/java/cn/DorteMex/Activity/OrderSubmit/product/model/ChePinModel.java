/*
 * Declares the car-product order calls layered on the shared product lookups: the user's default
 * region, coupon confirmation, car-dependent data for the chosen products, order submission and a
 * generic BaseBean request. Like the shared calls, each takes the activity and the
 * CreateOrderRequest and returns an Observable for the caller to subscribe to.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

public interface ChePinModel extends BaseProductModel{

    //获取车品用户的默认地址
    Observable<RegionByAddress> getRegionByAddress2(BaseRxActivity activity, CreateOrderRequest orderRequest);
    //获取车品的优惠券
    Observable<ConfirmCouponData> getConfirmCoupon(BaseRxActivity activity, CreateOrderRequest orderRequest);
    //通过车品ID信息获取车型台规车型和四级分类等依赖车的信息
    Observable<ChePinForCarProduct> getChePinForCarProduct(BaseRxActivity activity, CreateOrderRequest orderRequest);
    //提交订单
    Observable<OrderCreateOrderData> createOrderData(BaseRxActivity activity, CreateOrderRequest orderRequest);

    /**
     * Returns the generic BaseBean rather than a dedicated response bean, so the caller sees only
     * what BaseBean carries.
     */
    Observable<BaseBean> requestBaseBean(BaseRxActivity activity, CreateOrderRequest orderRequest);

}
