/*
 * Callbacks for a simpler tire order screen: region, tire order data with coupon and cart flags,
 * coupons, order creation and its failure, firm-order messages, and the raw grade delivery-fee
 * body. The shared order-submit callbacks come from OrderSubmitView.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.annotations.NonNull;

public interface TireOrderSimpleView extends OrderSubmitView {
    void onLoadRegion(RegionByAddress data);
    /**
     * The isCanUseCoupon and ignoreCart values travel with the order data, and ignoreCart is an
     * int whose values are set by the presenter.
     */
    void onLoadTireOrder(TrieForTireOrderData data, boolean isCanUseCoupon, int ignoreCart);
    void showMessage(@NonNull String message);
    void onLoadCoupon(ConfirmCouponData data);
    void onLoadCreateOrder(OrderCreateOrderData data);
    void onLoadCreateFailed(@NonNull String errorMessage);
    /**
     * This takes the same TrieForTireOrderData type as onLoadTireOrder, but without the coupon and
     * cart flags.
     */
    void onLoadTrieOrder(TrieForTireOrderData data);
    /**
     * The firm-order data and an error message are delivered together in one call.
     */
    void onLoadFirmOrderMessage(FirmOrderDataForTire data, String errorMessage);

    /**
     * The raw grade delivery-fee response body; an empty string when the request failed.
     */
    void onLoadGradeDeliveryFee(String responseBody);
}
