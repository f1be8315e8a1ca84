/*
 * Sits between a BatteryView and a BatteryRequestHandler. Each load or submit call is forwarded to
 * the handler with this presenter as the callback, and each callback is relayed to the view. The
 * handler is always a BatteryRequestHandlerImpl built in the constructor, so only the view is
 * supplied from outside. Several forwards go to handler methods with other names, such as
 * loadLogistics to requestProperty. The name of a data source method therefore does not tell which
 * request runs.
 */
package cn.DorteMex.Activity.battery.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.battery.request.BatteryRequestHandler;
import cn.DorteMex.Activity.battery.request.BatteryRequestHandlerImpl;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.view.BatteryPriceView;
import cn.DorteMex.Activity.battery.view2.BatteryView;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;

public class BatteryViewPresenter implements BatteryDataSource, BatteryPriceView {

    /**
     * Receives every relayed callback. It is set once in the constructor and never replaced.
     */
    private BatteryView view;
    /**
     * Created here rather than passed in, so every presenter owns its own handler instance.
     */
    private BatteryRequestHandler interactor;

    public BatteryViewPresenter(BatteryView view) {
        this.view = view;
        interactor = new BatteryRequestHandlerImpl();
    }

    @Override
    public void onAccountPriceLoaded(BatteryAccountPrice batteryAccountPrice) {
        view.onAccountPriceLoaded(batteryAccountPrice);
    }

    /**
     * Renamed on the way through: onLogisticsDataLoaded reaches the view as onLogisticsLoaded.
     */
    @Override
    public void onLogisticsDataLoaded(BatteryLogisticsData logistics) {
        view.onLogisticsLoaded(logistics);
    }

    @Override
    public void onDisplacementDataLoaded(CarDisplacementData carDisplacement) {
        view.onDisplacementLoaded(carDisplacement);
    }

    @Override
    public void onCouponPriceLoaded(BatteryCouponPrice price) {
        view.onCouponPriceLoaded(price);
    }

    @Override
    public void onBatteryCheckResult(String couponId, boolean isAutoCouponSuccess) {
        // Drops the auto-coupon result when no view is present. Otherwise the coupon id and
        // success flag pass through unchanged.
        if (view != null) {
            view.onAutoGetCouponResult(couponId, isAutoCouponSuccess);
        }
    }

    /**
     * Forwarded to the view as onPropertyLoaded.
     */
    @Override
    public void onBatteryPropertyLoaded(ResponseBatteryProperty property) {
        view.onPropertyLoaded(property);
    }

    @Override
    public void loadProducts(BaseRxActivity request, int requestID, String xpathActivity) {
        // Loading products runs the handler's clickPromotion request, with xpathActivity passed
        // unchanged.
        interactor.clickPromotion(request, requestID, xpathActivity, this);
    }

    @Override
    public void loadCoupons(BaseRxActivity request, int requestID) {
        interactor.requestBatteryCoupon(request, requestID, this);
    }

    @Override
    public void loadPriceRequest(BaseRxActivity request, int requestID, Request<Object> param) {
        interactor.requestAccountPrice(request, requestID, param, this);
    }

    @Override
    public void loadLogistics(BaseRxActivity request, int requestID, String regionId) {
        // Despite its name, this sends regionId to requestProperty, not to a request named for
        // logistics.
        interactor.requestProperty(request, requestID, regionId, this);
    }

    @Override
    public void loadCouponPrice(BaseRxActivity request, int requestID, String vids) {
        interactor.requestCouponPrice(request, requestID, vids, this);
    }

    @Override
    public void submitOrder(BaseRxActivity request, int requestID, PriviRaDetailModel model,
                            String couponId, String carJsonStr, String priviRaEntity, String product, String type) {
        interactor.requestSubmitOrder(request, requestID, model, couponId, carJsonStr, priviRaEntity,
                product, type, this);
    }

    @Override
    public void loadLocations(BaseRxActivity request) {
        interactor.requestLocationData(request, this);
    }

    @Override
    public void loadAccountPrice(BaseRxActivity request, int requestID, PriviRaDetailModel model, String productID,
                                 String activityType, String couponType, String car) {
        // Forwards to requestLevelUpProducts, not an account price request. Model, product id,
        // activity type, coupon type and car keep the same order.
        interactor.requestLevelUpProducts(request, requestID, model, productID, activityType, couponType, car, this);
    }

    @Override
    public void loadCouponActivity(String activityId, int requestId) {
        // Passes only the activity id, the request id and this presenter to requestAutoGetCoupon.
        interactor.requestAutoGetCoupon(activityId, requestId,this);
    }

    @Override
    public void submitReservation(BaseRxActivity request, int requestID, PriviRaDetailModel model,
                                  String couponId, String carJsonStr, String products, String type, int count) {
        // Like submitOrder, but also passes count through to the handler.
        interactor.requestSubmitReservation(request, requestID, model, couponId, carJsonStr,
                products, type, count, this);
    }

    @Override
    public void onClickForPromotion(BaseBean baseBean) {
        view.onClickForPromotion(baseBean);
    }

    @Override
    public void onFailed(int requestId) {
        // Passes the request id on unchanged, so the view can tell which of its requests failed.
        view.onFailed(requestId);
    }

    @Override
    public void onLocationData(ProvinceListData provinceListData) {
        view.onLocationData(provinceListData);
    }

    @Override
    public void onStart(int requestId) {
        // Passes the request id on unchanged, so the view can match the start to its request.
        view.onStart(requestId);
    }

    @Override
    public void onCouponListLoaded(int requestId, BatteryCouponData baseBean) {
        view.onCouponsLoaded(requestId, baseBean);
    }

    @Override
    public void onLevelUpProductsLoaded(int requestId, LevelUpProductList responseLevelUpProducts) {
        view.onLevelUpProductsLoaded(requestId, responseLevelUpProducts);
    }
}
