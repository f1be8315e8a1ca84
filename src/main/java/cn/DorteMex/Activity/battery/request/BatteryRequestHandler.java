/*
 * Declares the asynchronous requests behind the battery pricing screen. Each call reports back
 * through the BatteryPriceView it is given. Most calls take a requestCode that is echoed to the
 * view's start, failure and some result callbacks, so one view can tell concurrent requests apart.
 * The BaseRxActivity argument lets an implementation scope the call to that activity's lifecycle.
 */
package cn.DorteMex.Activity.battery.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.battery.view.BatteryPriceView;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface BatteryRequestHandler {

    /**
     * Takes no activity, so an implementation has nothing to tie this call's lifetime to.
     */
    void requestAutoGetCoupon(String pid, int requestCode, BatteryPriceView view);

    void requestCouponPrice(BaseRxActivity activity, int requestCode, String pidList, BatteryPriceView view);

    void requestCarDisplacement(BaseRxActivity activity, int requestCode, String vehicleId, BatteryPriceView view);

    void requestLocationData(BaseRxActivity activity, int requestCode, BatteryPriceView view);

    void requestLevelUpProducts(BaseRxActivity activity, int requestCode, PriviRaDetailModel model, String orderId, String regional, String address, String campaignCode, BatteryPriceView view);

    void clickPromotion(BaseRxActivity activity, int requestCode, String rulesGuid, BatteryPriceView view);

    void requestProperty(BaseRxActivity activity, int requestCode, PriviRaDetailModel model, String orderId, String recommendPID, String regionalCode, String geoDisMap, String campaignCode, BatteryPriceView view);

    /**
     * Has no requestCode, so its result callback cannot be matched to a particular caller.
     */
    void requestLogistics(BaseRxActivity activity, BatteryPriceView view);

    void requestAccountPrice(BaseRxActivity activity, int requestCode, Request<Object> request, BatteryPriceView view);

    void requestBatteryCoupon(BaseRxActivity activity, int requestCode, PriviRaDetailModel model, String orderId, String recommendPID, String regionalCode, String geoDisMap, int geoDisType, BatteryPriceView view);
}
