/*
 * Spray-paint order callbacks built straight on LoadingView, so implementers get none of the
 * OrderSubmitCommonView fee, arrival-time or points methods. Coupons, service charge, default shop
 * and create order each pair a success method with a failure method taking a non-null message.
 * Order details and the optional processing list have success methods only.
 */
package app.ordersubmit.callback;

import app.mvp.LoadingView;

import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOptionServiceListData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOrderDetailAllData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * Coupons here arrive as SprayPromotionData, not ConfirmCouponData, so this onLoadCouponData is a
 * separate overload from the one in the other order views.
 */
public interface SprayOrderView extends LoadingView {
    //获取订单信息
    void onOrderProductAndDiscountDetails(SprayOrderDetailAllData dataBean);

    //获取新的优惠券数据
    void onLoadCouponData(SprayPromotionData dataBean);

    //获取新的优惠券信息错误回调
    void onLoadCouponFailed(@NonNull String message);

    /**
     * 获取服务费失败
     */
    void onLoadSprayServiceChargeFailed(@NonNull String message);

    /**
     * 获取服务费
     */
    void onLoadSprayServiceChargeData(SprayServiceChargeData data);

    /**
     * 获取喷漆可选服务中的加工选项
     */
    void onLoadSprayOptionService(List<SprayOptionServiceListData> dataBean);

    /**
     * 喷漆，点击创单返回支付信息
     */
    void onLoadCreateOrder(OrderCreateOrderData dataBean);

    /**
     * 喷漆，点击创单返回错误信息
     */
    void onLoadCreateFailed(@NonNull String message);

    /**
     * 喷漆，获取上次选择的门店或是建议门店失败
     */
    void onLoadSprayPaintDefaultFailed(@NonNull String message);

    /**
     * 喷漆，获取上次选择的门店或是建议门店成功
     */
    void onLoadSprayPaintDefaultShop(SprayDefaultShopData dataBean);
}
