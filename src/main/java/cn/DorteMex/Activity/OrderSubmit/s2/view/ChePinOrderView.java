/*
 * Callbacks for a car-product order screen: coupons, the product itself, order creation and its
 * failure, plus messages and errors. The shared order-submit callbacks come from OrderSubmitView.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.annotations.NonNull;

public interface  ChePinOrderView extends OrderSubmitView {
    void onLoadCouponData(ConfirmCouponData data);
    void onLoadCreateOrderData(OrderCreateOrderData data);
    void showMessage(String message);
    void showError(@NonNull String message);
    void onLoadChePinProduct(ChePinForCarProduct data);
    void onLoadCreateFailed(String errorMessage);
}
