package cn.DorteMex.Activity.battery.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.request.BatteryRequestHandler;
import cn.DorteMex.Activity.battery.request.BatteryRequestHandlerImpl;
import cn.DorteMex.Activity.battery.view.BatteryPriceView;
import cn.DorteMex.Activity.battery.view.StorageBatteryCallback;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * Requests of the storage battery page. Each call goes to BatteryRequestHandler with this object as
 * its view; every answer is passed on unchanged to the page's StorageBatteryCallback.
 */
public class BatteryRequestManager implements BatteryPriceView {

    private final StorageBatteryCallback callback;

    private final BatteryRequestHandler handler = new BatteryRequestHandlerImpl();

    public BatteryRequestManager(StorageBatteryCallback callback) {
        this.callback = callback;
    }

    public void getAutoCoupon(String pid, int what) {
        handler.requestAutoGetCoupon(pid, what, this);
    }

    /**
     * Battery list (or the car properties still to pick) for the car and region; no proof id.
     */
    public void getBatteryProperty(BaseRxActivity activity, int what, PriviRaDetailModel car, String province,
                                   String city, String district, String brand) {
        handler.requestProperty(activity, what, car, province, city, district, brand, null, this);
    }

    public void getBatteryLogistics(BaseRxActivity activity) {
        handler.requestLogistics(activity, this);
    }

    /**
     * pids is the string form of a JSON array of pids.
     */
    public void getLevelUpBattery(BaseRxActivity activity, int what, PriviRaDetailModel car, String province,
                                  String city, String district, String pids) {
        handler.requestLevelUpProducts(activity, what, car, province, city, district, pids, this);
    }

    /**
     * Claims the coupons of the given rule guids (comma separated); the answer comes back as
     * onClickForPromotion.
     */
    public void receiveCoupons(BaseRxActivity activity, int what, String ruleGuids) {
        handler.clickPromotion(activity, what, ruleGuids, this);
    }

    public void getCarDisplacement(BaseRxActivity activity, int what, String vehicleId) {
        handler.requestCarDisplacement(activity, what, vehicleId, this);
    }

    public void getLocationData(BaseRxActivity activity, int what) {
        handler.requestLocationData(activity, what, this);
    }

    public void getAccountPrice(BaseRxActivity activity, int what, Request<Object> request) {
        handler.requestAccountPrice(activity, what, request, this);
    }

    public void getBatteryCoupon(BaseRxActivity activity, int what, PriviRaDetailModel car, String province,
                                 String city, String district, String brand, int type) {
        handler.requestBatteryCoupon(activity, what, car, province, city, district, brand, type, this);
    }

    /**
     * pids is the string form of a JSON array of pids.
     */
    public void getCouponPrice(BaseRxActivity activity, int what, String pids) {
        handler.requestCouponPrice(activity, what, pids, this);
    }

    @Override
    public void onStart(int flag) {
        callback.onStart(flag);
    }

    @Override
    public void onFailed(int flag) {
        callback.onFailed(flag);
    }

    @Override
    public void onBatteryPropertyLoaded(ResponseBatteryProperty data) {
        callback.onBatteryProperty(data);
    }

    @Override
    public void onBatteryCheckResult(String message, boolean isSuccessCheck) {
        callback.onGetAutoCoupon(message, isSuccessCheck);
    }

    @Override
    public void onDisplacementDataLoaded(CarDisplacementData data) {
        callback.onCarDisplacement(data);
    }

    @Override
    public void onLogisticsDataLoaded(BatteryLogisticsData data) {
        callback.onBatteryLogistics(data);
    }

    @Override
    public void onAccountPriceLoaded(BatteryAccountPrice data) {
        callback.onAccountPrice(data);
    }

    @Override
    public void onCouponPriceLoaded(BatteryCouponPrice data) {
        callback.onCouponPrice(data);
    }

    @Override
    public void onClickForPromotion(BaseBean data) {
        callback.onClickForPromotion(data);
    }

    @Override
    public void onLocationData(ProvinceListData data) {
        callback.onLocationData(data);
    }

    @Override
    public void onCouponListLoaded(int couponAmount, BatteryCouponData couponData) {
        callback.onBatteryCoupon(couponAmount, couponData);
    }

    @Override
    public void onLevelUpProductsLoaded(int totalCount, LevelUpProductList levelUpProductList) {
        callback.onLevelUpBattery(totalCount, levelUpProductList);
    }
}
