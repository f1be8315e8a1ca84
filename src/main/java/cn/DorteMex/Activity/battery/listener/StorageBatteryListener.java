/*
 * Callbacks that carry each battery-screen request's reply back to the screen, one method per
 * reply type, alongside the onStart and onFailed calls inherited through OnResponseListener. Most
 * receive only the parsed entity; two also receive the caller's requestCode.
 */
package cn.DorteMex.Activity.battery.listener;

import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.BaseBean;

public interface StorageBatteryListener extends OnResponseListener {
    void onLocationData(ProvinceListData provinceListData);

    void onBatteryProperty(ResponseBatteryProperty property);

    void onCarDisplacement(CarDisplacementData displacementData);

    void onCouponPrice(BatteryCouponPrice couponPrice);

    /**
     * requestCode is the one passed to the load call, so replies to several upgrade lookups can be
     * told apart.
     */
    void onLevelUpBattery(int requestCode, LevelUpProductList upProductList);

    /**
     * StorageBatteryModelImpl calls this with the BaseBean whether or not the request succeeded.
     */
    void onClickForPromotion(BaseBean baseBean);

    /**
     * requestCode is the one passed to loadBatteryCoupon, returned unchanged.
     */
    void onBatteryCoupon(int requestCode, BatteryCouponData couponData);

    void onBatteryPromotion(BatteryCouponEntity couponEntity);

    void onAccountPrice(BatteryAccountPrice accountPrice);

    /**
     * StorageBatteryModelImpl calls this on success and failure alike, with no onStart beforehand.
     */
    void onBatteryLogistics(BatteryLogisticsData logisticsData);
}
