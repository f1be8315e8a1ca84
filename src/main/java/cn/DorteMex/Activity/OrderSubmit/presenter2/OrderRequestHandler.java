package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * 功能描述：订单请求事件分发
 *
 */
public interface OrderRequestHandler<V,M> {
    /**
     * 获取优惠券信息
     */
    void onCouponRequest(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * 创建订单
     */
    void onCreateRequest(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * 获取到店时间
     */
    void onArriveTimeRequest(final BaseRxActivity context, final CreateOrderRequest body);
 }
