package cn.DorteMex.Activity.battery.g;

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
 * The battery page as its requester sees it: the start, end and failure of a request (by request
 * code) and the answer of each battery request.
 */
public interface BatteryPageView {

    void onStart(int what);

    void onFailed(int reqCode);

    void onLoadFinish(boolean uploadExpose);

    void onResultMessage(String msg, boolean success);

    void onCarDisplacementData(CarDisplacementData data);

    void onBatteryPropertyData(ResponseBatteryProperty data);

    void onClickForPromotion(BaseBean data);

    void onLocationData(ProvinceListData data);

    void onLogisticsData(BatteryLogisticsData data);

    void onCouponData(int reqCode, BatteryCouponData data);

    void onLevelUpProductList(int msgType, LevelUpProductList dialogMsgs);

    void onAccountPriceData(BatteryAccountPrice data);

    void onCouponPriceData(BatteryCouponPrice data);
}
