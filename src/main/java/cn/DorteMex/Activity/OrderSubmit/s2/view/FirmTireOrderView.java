/*
 * Callbacks for a tire order-confirmation screen: tire order data, coupons, pre-sale booking,
 * payment info and creation failure, along with error and message display.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.annotations.NonNull;

public interface FirmTireOrderView extends OrderSubmitView {
    void showError(@NonNull String message);
    void onLoadFirmOrderTire(FirmOrderDataForTire data);
    void showMessage(@NonNull String message);
    void onLoadCoupon(ConfirmCouponData data);
    void onLoadCreateFailed(String errorMessage);
    /**
     * The isTire flag tells the implementer whether the booking belongs to a tire order;
     * PreSaleOrderView receives the same booking type without the flag.
     */
    void onLoadPreSaleBooking(PreSaleBookingData data, boolean isTire);
    void onLoadPayInfo(CreateOrderPayInfo data);
    /**
     * This takes the same FirmOrderDataForTire type as onLoadFirmOrderTire, and which of the two
     * runs is decided by the presenter.
     */
    void onLoadFirmOrderTireData(FirmOrderDataForTire data);
}
