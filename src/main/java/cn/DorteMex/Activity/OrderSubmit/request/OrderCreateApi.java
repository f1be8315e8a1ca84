package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.Observable;

/**
 * Order creation calls for the confirmation flow. Each returns an Rx stream for the given calling
 * activity and request.
 */
public interface OrderCreateApi extends OrderApi {
    /**
     * 创建订单
     * @param baseActivity
     * 调用方
     * @param orderRequest
     * 参数体
     */
    Observable<OrderCreateOrderData> createOrder(BaseRxActivity baseActivity, CreateOrderRequest orderRequest);

    /**
     * 获取确认页面优惠券
     * @param baseActivity
     * 调用方
     * @param orderRequest
     * 参数体
     */
    Observable<ConfirmCouponData> loadConfirmCoupon(BaseRxActivity baseActivity, CreateOrderRequest orderRequest);

    /**
     * 获取车品商品数据
     * @param baseActivity
     * 调用方
     *@param orderRequest
     * 参数体
     */
    Observable<ChePinForCarProduct> loadChePinForCar(BaseRxActivity baseActivity, CreateOrderRequest orderRequest);
}
