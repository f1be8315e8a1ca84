/*
 * Callbacks for a pre-sale car-product order screen: the pre-sale product, booking, coupons,
 * region, payment info and creation failure, plus messages.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.annotations.NonNull;

public interface PreSaleOrderView extends OrderSubmitView {
    void onLoadChePinPreSale(ChePinPreSaleProduct data);
    /**
     * Unlike FirmTireOrderView and TireOrderView, the booking data comes here without an isTire
     * flag.
     */
    void onLoadPreSaleBooking(PreSaleBookingData data);
    void showMessage(@NonNull String message);
    void onLoadCoupon(ConfirmCouponData data);
    void onLoadRegion(RegionByAddress data);
    /**
     * Payment info arrives through this callback, and there is no OrderCreateOrderData callback in
     * this view.
     */
    void onLoadPayInfo(CreateOrderPayInfo data);
    void onLoadCreateFailed(String errorMessage);
}
