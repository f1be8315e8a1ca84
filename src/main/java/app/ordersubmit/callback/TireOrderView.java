/*
 * Tire order callbacks on OrderSubmitCommonView, covering booking dates with a showMask flag,
 * create order, coupons, pre-sale confirm and shop booking checks.
 */
package app.ordersubmit.callback;

import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.annotations.NonNull;

public interface TireOrderView extends OrderSubmitCommonView {
    /**
     * 获取预约日数据
     */
    void onLoadBookingDate(PreSaleBookingData data, boolean showMask);

    //点击提交订单的回调
    void onLoadCreateOrder(CreateOrderPayInfo data);

    //点击提交订单失败
    void onLoadCreateFailed(String message);

    //车品获取优惠券数据
    void onLoadCouponData(ConfirmCouponData data);

    //车品获取优惠券数据失败
    void onLoadCouponFailed(@NonNull String message);


    void onLoadTirePreSaleConfirm(FirmOrderDataForTire mDataConfirm);

    //获取门店预约数据
    void onLoadShopCheckBooking(FirmOrderDataForTire bean);

    /**
     * Overloads the bean version by parameter type, and the compiler selects between them at
     * compile time. A bare null argument matches both, so it does not compile without a cast.
     */
    void onLoadShopCheckBooking(@NonNull String message);
}
