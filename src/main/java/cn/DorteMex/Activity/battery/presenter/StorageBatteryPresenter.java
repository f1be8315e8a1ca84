/*
 * Declares the battery page's requests. Each load, check, submit and upload call takes the hosting
 * BaseRxActivity and an int type, and the view's onStart, onFailed and some result callbacks also
 * carry that int. requestBatterySwitch needs no activity and answers through its own callback. In
 * StorageBatteryPresenterImpl, results reach the page through StorageBatteryView rather than as
 * return values.
 */
package cn.DorteMex.Activity.battery.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;

import org.json.JSONArray;

public interface StorageBatteryPresenter {

    void loadInitialData(BaseRxActivity baseRxActivity);

    void loadBatteryPromotion(BaseRxActivity baseRxActivity, int type, String params);

    void loadCarDisplacement(BaseRxActivity baseRxActivity, int type, String params);

    void loadBatteryProperty(BaseRxActivity baseRxActivity, int type, String params);

    void loadLevelUpBattery(BaseRxActivity baseRxActivity, int type, String params);

    void loadCouponData(BaseRxActivity baseRxActivity, int type);

    void checkBatteryOrder(BaseRxActivity baseRxActivity, int type, PriviRaDetailModel car, String batteryType, String storeType, String dateType, String promotionType);

    void submitBatteryOrder(BaseRxActivity baseRxActivity, int type, PriviRaDetailModel car, String batteryType, String pid, String activityId, String storeId);

    /**
     * count is a String while activityCode is an int, and StorageBatteryPresenterImpl passes both
     * through unchanged.
     */
    void submitBatteryOrderWithCount(BaseRxActivity baseRxActivity, int type, PriviRaDetailModel car, String count, String batteryType, String pid, String activityId, int activityCode);

    /**
     * Asks whether the new battery page is switched on; the answer goes to the callback.
     */
    void requestBatterySwitch(cn.DorteMex.Activity.battery.BatterySwitchCallback callback);

    void uploadBatteryProperty(BaseRxActivity baseRxActivity, int type, JSONArray properties);
}
