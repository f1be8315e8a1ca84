/*
 * Declares the battery screen's data operations. Each load or click method starts one request and
 * reports the reply to the given StorageBatteryListener, passing back the caller's requestCode so
 * replies can be matched. loadBatterySwitch answers through a BatterySwitchCallback instead, and
 * loadBatteryLogistics takes no requestCode.
 */
package cn.DorteMex.Activity.battery.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.battery.listener.StorageBatteryListener;
import cn.DorteMex.domain.PriviRaDetailModel;

import org.json.JSONArray;

public interface StorageBatteryModel {
    void loadLocationData(BaseRxActivity activity, int requestCode, StorageBatteryListener listener);

    /**
     * The vehicle's year, displacement, TID, vehicle ID and property list are read from
     * priviRaDetailModel, so it must not be null.
     */
    void loadBatteryProperty(BaseRxActivity activity, int requestCode, PriviRaDetailModel priviRaDetailModel,
                             String provinceId, String cityId, String regionId, String mobile, StorageBatteryListener listener);

    void loadCarDisplacement(BaseRxActivity activity, int requestCode, String vehicleId, StorageBatteryListener listener);

    /**
     * pids must be text holding a JSON array of strings, which StorageBatteryModelImpl parses into
     * the product list.
     */
    void loadCouponPrice(BaseRxActivity activity, int requestCode, String pids, StorageBatteryListener listener);

    /**
     * StorageBatteryModelImpl parses mobile as a JSON string array and sends it as the products
     * list, not as a phone number.
     */
    void loadLevelUpBattery(BaseRxActivity activity, int requestCode, PriviRaDetailModel priviRaDetailModel,
                            String provinceId, String cityId, String regionId, String mobile, StorageBatteryListener listener);

    void clickForPromotion(BaseRxActivity activity, int requestCode, String ruleGuid, StorageBatteryListener listener);

    /**
     * couponType is sent as its decimal text, e.g. 2 becomes "2".
     */
    void loadBatteryCoupon(BaseRxActivity activity, int requestCode, PriviRaDetailModel priviRaDetailModel, String provinceId,
                              String cityId, String regionId, String mobile, int couponType, StorageBatteryListener listener);

    void loadBatteryPromotion(BaseRxActivity activity, int requestCode, String mActivityId, StorageBatteryListener listener);

    /**
     * products is sent as the Pids field of the JSON body.
     */
    void loadAccountPrice(BaseRxActivity activity, int requestCode, JSONArray products, StorageBatteryListener listener);

    void loadBatterySwitch(cn.DorteMex.Activity.battery.BatterySwitchCallback callback);

    void loadBatteryLogistics(BaseRxActivity activity, StorageBatteryListener listener);
}
