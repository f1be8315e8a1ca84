/*
 * Runs the battery screen's network calls and routes each result to one BatteryPriceView callback.
 * Every method follows the same path. It tells the view to start (all but requestLogistics do
 * this), builds a request body from the vehicle model, a JSON string, a map or a caller-supplied
 * Request, and calls StorageBatteryService through RetrofitManager. The work runs on the io
 * scheduler and is delivered on the main thread. Failures reach the view either as
 * onFailed(requestCode) or as a null result, depending on the method. The only shared state is the
 * o2oSiteActive field, which six of the requests refresh from configuration.
 */
package cn.DorteMex.Activity.battery.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryAutoGetCoupon;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.PostJasonData2;
import cn.DorteMex.Activity.battery.entity.PostJasonData4;
import cn.DorteMex.Activity.battery.entity.PostVehicle;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.view.BatteryPriceView;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.config.ConfigHolder;

import app.common.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BatteryRequestHandlerImpl implements BatteryRequestHandler {

    /**
     * Overwritten with ConfigHolder.KefuConfig.getNewO2OSiteActive() at the start of most
     * requests, so it holds the value read by the latest such call on this instance.
     */
    int o2oSiteActive = 0;

    /**
     * Posts the vehicle (year, displacement, TID, vehicle ID and parsed properties) with the
     * order, PID, region, geoDisMap and geoDisType as text, so 2 is sent as "2". isSuccess is not
     * checked: any response with non-null data goes to onCouponListLoaded with the requestCode,
     * and anything else goes to onFailed.
     */
    @Override
    public void requestBatteryCoupon(BaseRxActivity activity, int requestCode, PriviRaDetailModel model, String orderId, String recommendPID, String regionalCode, String geoDisMap, int geoDisType, final BatteryPriceView view) {
        view.onStart(requestCode);
        o2oSiteActive = ConfigHolder.KefuConfig.getNewO2OSiteActive();
        // Normalizes the map value so that null, "" and any casing of "null" (for example "NULL")
        // are all sent as an empty string. Any other text is kept unchanged.
        geoDisMap = TextUtils.isEmpty(geoDisMap) ? "" : geoDisMap.equalsIgnoreCase("null") ? "" : geoDisMap;
        Gson serializer = new Gson();
        // The parsed list is embedded in PostVehicle and then serialized by Gson together with the
        // rest of the payload.
        List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(model.getPropertyList());
        PostVehicle vehicle = new PostVehicle(model.getNian(), model.getPaiLiang(), model.getTID(), model.getVehicleID(), propertyList);
        PostJasonData postJsonData = new PostJasonData(vehicle, orderId, recommendPID, regionalCode, StringUtils.orDefault(geoDisMap, ""), String.valueOf(geoDisType));
        String jsonData = serializer.toJson(postJsonData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so the view
        // callback is not reached after that point.
        StringUtils.withActivity(activity, RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class).postBatteryCouponDataAPI(body)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BatteryCouponData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<BatteryCouponData> response) {
                        if (response != null && response.getData() != null) {
                            view.onCouponListLoaded(requestCode, response.getData());
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * The caller builds the body through Request. Unlike the coupon list request, this one needs
     * isSuccess as well as non-null data. The result callback takes no requestCode, but a failure
     * still reports it.
     */
    @Override
    public void requestAccountPrice(BaseRxActivity activity, int requestCode, Request<Object> request, final BatteryPriceView view) {
        o2oSiteActive = ConfigHolder.KefuConfig.getNewO2OSiteActive();
        view.onStart(requestCode);
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class).postBatteryAccountPrice(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BatteryAccountPrice>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<BatteryAccountPrice> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            view.onAccountPriceLoaded(response.getData());
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Sends no onStart. Success needs a successful response whose string data CarTextUtils does
     * not treat as empty or null. That raw string is wrapped in a new BatteryLogisticsData. Every
     * other outcome is reported to the same callback as null, never through onFailed.
     */
    @Override
    public void requestLogistics(BaseRxActivity activity, final BatteryPriceView view) {
        o2oSiteActive = ConfigHolder.KefuConfig.getNewO2OSiteActive();
        StringUtils.withActivity(activity, RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class).getBatteryLogisticsAPI()
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<String> response) {
                        if (response != null && response.isSuccessful() && !CarTextUtils.isEmptyOrNull(response.getData())) {
                            BatteryLogisticsData batteryLogisticsData = new BatteryLogisticsData();
                            batteryLogisticsData.setData(response.getData());
                            view.onLogisticsDataLoaded(batteryLogisticsData);
                        } else {
                            view.onLogisticsDataLoaded(null);
                        }
                    }
                });
    }

    /**
     * Builds a richer PostVehicle than the other requests, adding brand, vehicle name and
     * LiYangName. geoDisType is not sent here.
     */
    @Override
    public void requestProperty(BaseRxActivity activity, int requestCode, PriviRaDetailModel model, String orderId, String recommendPID, String regionalCode, String geoDisMap, String campaignCode, final BatteryPriceView view) {
        view.onStart(requestCode);
        o2oSiteActive = ConfigHolder.KefuConfig.getNewO2OSiteActive();
        geoDisMap = TextUtils.isEmpty(geoDisMap) ? "" : geoDisMap.equalsIgnoreCase("null") ? "" : geoDisMap;
        Gson serializer = new Gson();
        List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(model.getPropertyList());
        PostVehicle vehicle = new PostVehicle(model.getNian(), model.getPaiLiang(), model.getTID(), model.getVehicleID(), model.getBrand(), model.getVehicleName(), model.getLiYangName(), propertyList);
        PostJasonData postJsonData = new PostJasonData(vehicle, orderId, recommendPID, regionalCode, StringUtils.orDefault(geoDisMap, ""));
        // The campaign code is sent in the payload's proof id slot.
        postJsonData.setProofId(campaignCode);
        String jsonData = serializer.toJson(postJsonData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        // Uses a plain Observer rather than BaseObserver. Both missing data and stream errors
        // therefore end in onBatteryPropertyLoaded(null), and onFailed is never called for this
        // request.
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class).postBatteryPropertyAPI(body)
                .subscribeOn(Schedulers.io())
                .replay(ObservableCastTwo.INSTANCE)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBatteryProperty>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<ResponseBatteryProperty> response) {
                        if (response != null && response.getData() != null) {
                            view.onBatteryPropertyLoaded(response.getData());
                        } else {
                            view.onBatteryPropertyLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        view.onBatteryPropertyLoaded(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends rulesGuid under the "getRuleGuid" key. The same map is handed to the helper that
     * creates the service and then to the call itself.
     */
    @Override
    public void clickPromotion(BaseRxActivity activity, int requestCode, String rulesGuid, final BatteryPriceView view) {
        view.onStart(requestCode);
        HashMap map = new HashMap<>();
        map.put("getRuleGuid", rulesGuid);
        StringUtils.withActivity(activity,
                StringUtils.putAndCreateService(map, "channel", "8手机", 1, StorageBatteryService.class)
                .postClickForPromotion(map)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    // Forwards the response to the view regardless of isSuccess, so the view must
                    // decide whether the promotion click worked.
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean response) {
                        view.onClickForPromotion(response);
                    }
                });
    }


    /**
     * campaignCode must be a JSON array of strings. For example, ["A","B"] becomes a two-element
     * list, and Gson turns null or empty text into a null list instead of throwing. geoDisMap is
     * passed through as given, without the "null" normalization used by the other vehicle
     * requests.
     */
    @Override
    public void requestLevelUpProducts(BaseRxActivity activity, int requestCode, PriviRaDetailModel model, String orderId, String regionalCode, String geoDisMap, String campaignCode, final BatteryPriceView view) {
        view.onStart(requestCode);
        Gson serializer = new Gson();
        o2oSiteActive = ConfigHolder.KefuConfig.getNewO2OSiteActive();
        List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(model.getPropertyList());
        try {
            // A malformed campaignCode throws here and is caught below. No request is sent, and
            // the view is given a null result.
            List<String> stringList = serializer.fromJson(campaignCode, new TypeToken<List<String>>() {
            }.getType());
            // This PostVehicle carries only year, displacement, TID, vehicle ID and properties,
            // without the brand and name fields.
            PostVehicle vehicle = new PostVehicle(model.getNian(), model.getPaiLiang(), model.getTID(), model.getVehicleID(), propertyList);
            PostJasonData2 postData = new PostJasonData2(vehicle, orderId, regionalCode, geoDisMap, stringList);
            String jsonData = serializer.toJson(postData);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
            RetrofitManager.getInstance(9)
                    .createService(StorageBatteryService.class).postLevelUpBatteryAPI(body)
                    .subscribeOn(Schedulers.io())
                    .replay(ObservableCastOne.INSTANCE)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LevelUpProductList>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Response<LevelUpProductList> response) {
                            if (response != null && response.getData() != null) {
                                view.onLevelUpProductsLoaded(requestCode, response.getData());
                            } else {
                                view.onLevelUpProductsLoaded(requestCode, null);
                            }
                        }

                        // Network errors are reported to the view as a null result.
                        @Override
                        public void onError(Throwable e) {
                            view.onLevelUpProductsLoaded(requestCode, null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.getMessage();
            view.onLevelUpProductsLoaded(requestCode, null);
        }
    }

    @Override
    public void requestLocationData(BaseRxActivity activity, int requestCode, final BatteryPriceView view) {
        // The query map is sent empty, through a different RetrofitManager instance index than the
        // battery calls.
        view.onStart(requestCode);
        HashMap<String, String> map = new HashMap<>();
        StringUtils.withActivity(activity, RetrofitManager.getInstance(1)
                .createService(StorageBatteryService.class)
                .getLocationData(map)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProvinceListData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ProvinceListData response) {
                        // Only isSuccess decides the branch. The response object itself is passed
                        // on without a null check.
                        if (isSuccess) {
                            view.onLocationData(response);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void requestCarDisplacement(BaseRxActivity activity, int requestCode, String vehicleID, final BatteryPriceView view) {
        // Sends vehicleID under the "VehicleID" key.
        view.onStart(requestCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("VehicleID", vehicleID);
        StringUtils.withActivity(activity, RetrofitManager.getInstance(2)
                .createService(StorageBatteryService.class)
                .getCarDisplacementData(map)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CarDisplacementData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CarDisplacementData response) {
                        if (isSuccess) {
                            view.onDisplacementDataLoaded(response);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }

                    // After the base observer's own error handling, the failure is also reported
                    // to the view with the requestCode.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.onFailed(requestCode);
                    }
                });
    }

    /**
     * pidList is a JSON array of PIDs, such as ["P1","P2"], wrapped in PostJasonData4. This method
     * has no try block, so malformed text throws out of it after onStart has already been sent.
     * Null or empty text gives a null list.
     */
    @Override
    public void requestCouponPrice(BaseRxActivity activity, int requestCode, String pidList, final BatteryPriceView view) {
        view.onStart(requestCode);
        o2oSiteActive = ConfigHolder.KefuConfig.getNewO2OSiteActive();
        Gson serializer = new Gson();
        List<String> stringList = serializer.fromJson(pidList, new TypeToken<List<String>>() {
        }.getType());
        PostJasonData4 postJsonData = new PostJasonData4(stringList);
        String jsonData = serializer.toJson(postJsonData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        StringUtils.withActivity(activity, RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class).postBatteryCouponPriceAPI(body)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BatteryCouponPrice>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<BatteryCouponPrice> response) {
                        // Like the coupon list request, isSuccess is ignored and only non-null
                        // data counts as success.
                        if (response != null && response.getData() != null) {
                            view.onCouponPriceLoaded(response.getData());
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * There is no activity argument, so this subscription is not bound to any lifecycle event and
     * stays active until the request finishes.
     */
    @Override
    public void requestAutoGetCoupon(String pid, int requestCode, final BatteryPriceView view) {
        view.onStart(requestCode);
        Request request = new Request();
        // The PID is sent as the "pid" field of the Request body.
        request.setData("pid", pid);
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class)
                .getBatteryAutoGetCoupon(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BatteryAutoGetCoupon>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<BatteryAutoGetCoupon> response) {
                        // Success reports the coupon name together with the data's own success
                        // flag. Every other outcome is reported as (null, false).
                        if (isSuccess && response != null && response.getData() != null) {
                            view.onBatteryCheckResult(response.getData().getCouponName(), response.getData().isSuccess());
                        } else {
                            view.onBatteryCheckResult(null, false);
                        }
                    }
                });
    }
}
