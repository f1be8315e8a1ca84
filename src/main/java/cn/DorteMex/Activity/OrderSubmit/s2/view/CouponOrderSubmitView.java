package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.annotations.NonNull;

/**
 * Callbacks for a coupon order screen: a generic base result, coupons, region lookup by address,
 * car products, and order creation with its failure, plus messages and errors. The shared
 * order-submit callbacks come from OrderSubmitView.
 */
public interface CouponOrderSubmitView extends OrderSubmitView {
    /**
     * This gets a bare BaseBean, so any typed payload has to be read out by the implementer.
     */
    void onLoadBaseResult(BaseBean data);
    void showMessage(@NonNull String message);
    void onLoadCoupon(ConfirmCouponData data);
    void onLoadCreateOrder(OrderCreateOrderData data);
    void showError(@NonNull String message);
    void onLoadChePinProduct(ChePinForCarProduct data);
    void onLoadRegion(RegionByAddress data);
    void onLoadCreateFailed(String message);
}
