package cn.DorteMex.Activity.battery.view2;

import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.BaseBean;

/**
 * Callbacks from the battery presenter. onStart and the other loading hooks come from
 * LoadCallback.
 */
public interface BatteryView extends LoadCallback {

    /**
     * 获取活动商品
     *
     * @param baseBean 数据
     */
    void onClickForPromotion(BaseBean baseBean);

    /**
     * 失败回调
     *
     * @param requestId requestId
     */
    void onFailed(int requestId);

    /**
     * 获取地区列表
     *
     * @param data 数据
     */
    void onLocationData(ProvinceListData data);

    /**
     * 获取优惠券列表
     *
     * @param requestId 请求Id.
     * @param data      {@link BatteryCouponData}
     */
    void onCouponsLoaded(int requestId, BatteryCouponData data);

    /**
     * 支付价格获取
     *
     * @param response {@link BatteryAccountPrice}
     */
    void onAccountPriceLoaded(BatteryAccountPrice response);

    /**
     * 获取电池属性
     *
     * @param response {@link ResponseBatteryProperty}
     */
    void onPropertyLoaded(ResponseBatteryProperty response);

    /**
     * 显示物流信息
     *
     * @param data 返回数据
     */
    void onLogisticsLoaded(BatteryLogisticsData data);

    /**
     * 设置价格
     *
     * @param data 数据
     */
    void onCouponPriceLoaded(BatteryCouponPrice data);

    /**
     * 获取排量信息
     *
     * @param data 排量数据
     */
    void onDisplacementLoaded(CarDisplacementData data);

    /**
     * 升级产品获取
     *
     * @param responseLevelUpProducts 升级产品
     * @param requestId               请求id
     */
    void onLevelUpProductsLoaded(int requestId, LevelUpProductList responseLevelUpProducts);

    /**
     * 自动领券结果
     *
     * @param couponName    优惠券名称
     * @param isSuccess     是否成功
     */
    void onAutoGetCouponResult(String couponName, boolean isSuccess);
}
