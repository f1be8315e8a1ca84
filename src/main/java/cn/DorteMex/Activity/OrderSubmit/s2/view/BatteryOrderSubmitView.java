/*
 * Callbacks that a battery order-submit screen implements. A presenter uses them to hand over
 * battery service info and config, coupons, car products, expected service times, order-creation
 * results and grade delivery fees, and most of these have a matching failure callback. Because it
 * extends OrderSubmitView, implementers also handle arrival time, deductions and hiding progress.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;

import io.reactivex.annotations.NonNull;

public interface BatteryOrderSubmitView extends OrderSubmitView {
    void onLoadBatteryServiceInfo(BatteryServiceInfoData data);
    void onLoadBatteryServiceConfig(BatteryServiceInfoConfig data);
    void showBatteryError(String errorMessage);
    void showMessage(String message);
    void onLoadCoupon(ConfirmCouponData data);
    void onLoadCreateOrder(OrderCreateOrderData data);
    /**
     * Only this error callback marks its message as non-null; the other error callbacks here carry
     * no nullness annotation.
     */
    void showError(@NonNull String errorMessage);
    void onLoadChePinProduct(ChePinForCarProduct chePinForCarProduct);
    void onLoadCreateFailed(String errorMessage);
    void onLoadUserExpectTimeData(UserExpectTimeData userExpectTimeData);
    /**
     * Expected-time failures have two entry points, this one and showExpectTimeError, and the
     * presenter chooses which one to call.
     */
    void onLoadUserExpectTimeFailed(String errorMessage);
    void showExpectTimeError(String errorMessage);

    /**
     * The raw grade delivery-fee response body; an empty string when the request failed.
     */
    void onLoadGradeDeliveryFee(String responseBody);
}
