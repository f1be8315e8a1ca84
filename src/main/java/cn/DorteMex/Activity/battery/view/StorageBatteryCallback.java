package cn.DorteMex.Activity.battery.view;

import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.domain.BaseBean;

/**
 * Results of the storage battery page's requests, as BatteryRequestManager hands them over. The int
 * passed to onStart, onFailed, onBatteryCoupon and onLevelUpBattery is the request code the call was
 * started with.
 */
public interface StorageBatteryCallback {

    void onStart(int what);

    void onFailed(int what);

    void onBatteryProperty(ResponseBatteryProperty batteryProperty);

    void onCarDisplacement(CarDisplacementData displacementData);

    void onBatteryLogistics(BatteryLogisticsData batteryLogistics);

    void onAccountPrice(BatteryAccountPrice price);

    void onCouponPrice(BatteryCouponPrice priceBean);

    void onClickForPromotion(BaseBean baseBean);

    void onLocationData(ProvinceListData provinceListData);

    void onBatteryCoupon(int what, BatteryCouponData couponData);

    void onLevelUpBattery(int what, LevelUpProductList upProductList);

    /**
     * Result of the automatic coupon claim before buying: the coupon name and whether it was claimed.
     */
    void onGetAutoCoupon(String msg, boolean success);
}
