/*
 * Connects the battery page to StorageBatteryModel. Each request method forwards its arguments to
 * one model call, together with this object as the StorageBatteryListener. The model reports back
 * through the listener methods, and each of those hands its result straight to StorageBatteryView.
 * Request names and model method names do not line up one to one, so the call each request makes
 * has to be read from its body. The view is fixed at construction. requestBatterySwitch is the one
 * path that skips both the listener and the view and gives its answer to the caller's callback.
 */
package cn.DorteMex.Activity.battery.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.listener.StorageBatteryListener;
import cn.DorteMex.Activity.battery.model.StorageBatteryModel;
import cn.DorteMex.Activity.battery.model.StorageBatteryModelImpl;
import cn.DorteMex.Activity.battery.view.StorageBatteryView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;

import org.json.JSONArray;

public class StorageBatteryPresenterImpl implements StorageBatteryPresenter, StorageBatteryListener {

    /**
     * Created in the constructor, one per presenter, and every request goes through it.
     */
    private StorageBatteryModel model;

    /**
     * This is null when the no-argument constructor is used. Every listener callback below calls
     * it without a check, so such a presenter suits only requestBatterySwitch.
     */
    private StorageBatteryView view;

    /**
     * Without a view: for a host that only asks for the page switch (StorageBatteryABActivity).
     */
    public StorageBatteryPresenterImpl() {
        this(null);
    }

    public StorageBatteryPresenterImpl(StorageBatteryView view) {
        this.view = view;
        this.model = new StorageBatteryModelImpl();
    }

    /**
     * Each listener callback only relays to the view method of the same name and arguments, and
     * keeps the int type where the listener supplies one.
     */
    @Override
    public void onStart(int type) {
        view.onStart(type);
    }

    @Override
    public void onFailed(int type) {
        view.onFailed(type);
    }

    @Override
    public void onAccountPrice(BatteryAccountPrice data) {
        view.onAccountPrice(data);
    }

    @Override
    public void onBatteryCoupon(int type, BatteryCouponData data) {
        view.onBatteryCoupon(type, data);
    }

    @Override
    public void onBatteryLogistics(BatteryLogisticsData data) {
        view.onBatteryLogistics(data);
    }

    @Override
    public void onBatteryPromotion(BatteryCouponEntity data) {
        view.onBatteryPromotion(data);
    }

    @Override
    public void onBatteryProperty(ResponseBatteryProperty data) {
        view.onBatteryProperty(data);
    }

    @Override
    public void onCarDisplacement(CarDisplacementData data) {
        view.onCarDisplacement(data);
    }

    @Override
    public void onClickForPromotion(BaseBean data) {
        view.onClickForPromotion(data);
    }

    @Override
    public void onCouponPrice(BatteryCouponPrice data) {
        view.onCouponPrice(data);
    }

    @Override
    public void onLevelUpBattery(int type, LevelUpProductList data) {
        view.onLevelUpBattery(type, data);
    }

    @Override
    public void onLocationData(ProvinceListData data) {
        view.onLocationData(data);
    }

    @Override
    public void loadInitialData(BaseRxActivity baseRxActivity) {
        // Takes no type, unlike the other requests, and starts the model's logistics load.
        model.loadBatteryLogistics(baseRxActivity, this);
    }

    @Override
    public void loadBatteryPromotion(BaseRxActivity baseRxActivity, int type, String params) {
        model.loadBatteryPromotion(baseRxActivity, type, params, this);
    }

    @Override
    public void loadCarDisplacement(BaseRxActivity baseRxActivity, int type, String params) {
        model.loadCarDisplacement(baseRxActivity, type, params, this);
    }

    @Override
    public void loadCouponData(BaseRxActivity baseRxActivity, int type) {
        // Calls the model's location-data load. Here, as in several methods below, the request
        // name and the model call differ.
        model.loadLocationData(baseRxActivity, type, this);
    }

    @Override
    public void loadBatteryProperty(BaseRxActivity baseRxActivity, int type, String params) {
        // Forwards the type and params to model.clickForPromotion.
        model.clickForPromotion(baseRxActivity, type, params, this);
    }

    @Override
    public void loadLevelUpBattery(BaseRxActivity baseRxActivity, int type, String params) {
        // Forwards the type and params to model.loadCouponPrice.
        model.loadCouponPrice(baseRxActivity, type, params, this);
    }

    @Override
    public void checkBatteryOrder(BaseRxActivity baseRxActivity, int type, PriviRaDetailModel car, String batteryType, String storeType, String dateType, String promotionType) {
        // Passes the car and the four selector strings to model.loadBatteryProperty in the order
        // received. All four are Strings, so a swapped argument would still compile.
        model.loadBatteryProperty(baseRxActivity, type, car, batteryType, storeType, dateType, promotionType, this);
    }

    @Override
    public void requestBatterySwitch(cn.DorteMex.Activity.battery.BatterySwitchCallback callback) {
        // The only request that passes neither an activity nor this listener. The model answers
        // the callback directly, so a null view does not matter here.
        model.loadBatterySwitch(callback);
    }

    @Override
    public void uploadBatteryProperty(BaseRxActivity baseRxActivity, int type, JSONArray params) {
        // The interface names this argument properties, and it goes to model.loadAccountPrice
        // unchanged.
        model.loadAccountPrice(baseRxActivity, type, params, this);
    }

    @Override
    public void submitBatteryOrder(BaseRxActivity baseRxActivity, int type, PriviRaDetailModel car, String batteryType, String pid, String activityId, String storeId) {
        // Goes to model.loadLevelUpBattery with the strings in the same order as received, storeId
        // last.
        model.loadLevelUpBattery(baseRxActivity, type, car, batteryType, pid, activityId, storeId, this);
    }

    @Override
    public void submitBatteryOrderWithCount(BaseRxActivity baseRxActivity, int type, PriviRaDetailModel car, String count, String batteryType, String pid, String activityId, int activityCode) {
        // Adds count (a String) and activityCode (an int) and forwards everything to
        // model.loadBatteryCoupon.
        model.loadBatteryCoupon(baseRxActivity, type, car, count, batteryType, pid, activityId, activityCode, this);
    }
}
