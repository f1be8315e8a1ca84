package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOptionServiceListData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * Callbacks for a paint-spray order screen: default shop, promotion, service charge, optional
 * services, and order creation with its failure, plus spray errors and messages. It extends
 * LoadingView directly rather than OrderSubmitView, so it has no arrival-time or deduction
 * callbacks.
 */
public interface SprayOrderView extends LoadingView {
    void onLoadSprayDefaultShop(SprayDefaultShopData data);
    void onLoadSprayError(@NonNull String errorMessage);
    void showMessage(@NonNull String message);
    void onLoadSprayPromotion(SprayPromotionData data);
    void onLoadCreateOrder(OrderCreateOrderData data);
    void onLoadCreateFailed(@NonNull String errorMessage);
    void onLoadSprayCharge(SprayServiceChargeData data);
    /**
     * Optional services arrive as a plain List instead of a wrapper bean.
     */
    void onLoadSprayOptions(List<SprayOptionServiceListData> data);
    /**
     * This carries a non-null text payload that is separate from both showMessage and
     * onLoadSprayError.
     */
    void onLoadSprayMessage(@NonNull String data);
}
