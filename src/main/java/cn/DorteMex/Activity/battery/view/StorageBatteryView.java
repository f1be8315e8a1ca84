/*
 * Receives battery-page results pushed by StorageBatteryPresenterImpl, one method per listener
 * result, each taking the parsed entity. onStart and onFailed, which the presenter also calls,
 * come from StoreBaseDataView. Only onLevelUpBattery and onBatteryCoupon also receive the int
 * request type, so other results cannot be told apart by type.
 */
package cn.DorteMex.Activity.battery.view;

import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.BaseBean;

public interface StorageBatteryView extends StoreBaseDataView {

    void onBatteryLogistics(BatteryLogisticsData data);

    void onBatteryPromotion(BatteryCouponEntity data);

    void onCarDisplacement(CarDisplacementData data);

    void onLocationData(ProvinceListData data);

    void onBatteryProperty(ResponseBatteryProperty data);

    /**
     * Takes a plain BaseBean rather than a battery entity.
     */
    void onClickForPromotion(BaseBean data);

    void onAccountPrice(BatteryAccountPrice data);

    void onLevelUpBattery(int type, LevelUpProductList data);

    void onCouponPrice(BatteryCouponPrice data);

    void onBatteryCoupon(int type, BatteryCouponData data);
}
