/*
 * Callback contract through which battery pricing requests deliver their results to the page, one
 * method per loaded item or user action. Count-carrying callbacks pass the total separately from
 * the payload.
 */
package cn.DorteMex.Activity.battery.view;

import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.BaseBean;

/**
 * Extends RequestCallback, so an implementer also receives that interface's generic request
 * callbacks alongside these battery-specific ones.
 */
public interface BatteryPriceView extends RequestCallback {
    // 蓄电池属性
    void onBatteryPropertyLoaded(ResponseBatteryProperty data);

    // 检查蓄电池状态
    void onBatteryCheckResult(String message, boolean isSuccessCheck);

    // 获取当前车型排量
    void onDisplacementDataLoaded(CarDisplacementData data);

    // 获取物流信息
    void onLogisticsDataLoaded(BatteryLogisticsData data);

    // 获取账户优惠价信息
    void onAccountPriceLoaded(BatteryAccountPrice data);

    // 获取优惠券优惠金额
    void onCouponPriceLoaded(BatteryCouponPrice data);

    // 点击大促banner
    void onClickForPromotion(BaseBean data);

    // 获取当前定位信息
    void onLocationData(ProvinceListData data);

    // 获取优惠券列表
    void onCouponListLoaded(int couponAmount, BatteryCouponData couponData);

    // 获取升级商品信息
    void onLevelUpProductsLoaded(int totalCount, LevelUpProductList levelUpProductList);
}
