package contract;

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
 * The battery list page (StorageBatteryV3Page) as its presenter.StorageBatteryPresenter sees it:
 * the start and failure of a request by its code, and the answer of each battery request.
 */
public interface StorageBatteryView {

    void onStart(int statusCode);

    void onFailed(int statusCode);

    void onPageRefresh(boolean isValid);

    void onShowMessage(String message, boolean isLoading);

    void onReceiveResult(BaseBean result);

    /** The battery list answer; null when the request failed. */
    void onBatteryPropertyLoaded(ResponseBatteryProperty response, String pageUrl);

    void onProvinceListLoaded(ProvinceListData response);

    void onLevelUpProductsLoaded(int statusCode, LevelUpProductList data);

    void onDisplacementLoaded(CarDisplacementData data);

    void onAccountPriceLoaded(BatteryAccountPrice data);

    void onCouponPriceLoaded(BatteryCouponPrice data);

    void onCouponDataLoaded(int statusCode, BatteryCouponData data);

    void onLogisticsLoaded(BatteryLogisticsData data);
}
