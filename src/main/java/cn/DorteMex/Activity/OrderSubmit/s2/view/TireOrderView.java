/*
 * Callbacks for the full tire order screen: region, promise info, tire order data with coupon and
 * cart flags, super order data, and the confirmed tire order with its origin. It also covers
 * coupons, pre-sale booking, creation and its failure, and a tire switch, along with errors and
 * messages.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireOrderPromiseInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.annotations.NonNull;

import java.util.List;

public interface TireOrderView extends OrderSubmitView {
    void showError(@NonNull String message);
    void onLoadRegion(RegionByAddress data);
    void onLoadPromiseInfo(List<TireOrderPromiseInfo> data);
    void onLoadTireOrder(TrieForTireOrderData data, boolean isCanUseCoupon, int ignoreCart);
    void onLoadSuperOrder(TireSuperOrderData data);
    /**
     * The originFrom value travels with the confirmed order as a plain string.
     */
    void onLoadConfirmTireOrder(ConfirmTireOrderData data, String originFrom);
    void showMessage(@NonNull String message);
    void onLoadCoupon(ConfirmCouponData data);
    void onLoadCreateOrder(OrderCreateOrderData data);
    void onLoadCreateFailed(@NonNull String errorMessage);
    void onLoadPreSaleBooking(PreSaleBookingData data, boolean isTire);
    /**
     * This takes a boxed Boolean, so null can reach the implementer, and unboxing it directly
     * would throw.
     */
    void onLoadTireSwitch(Boolean isSwitchOpen);
}
