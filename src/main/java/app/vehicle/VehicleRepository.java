/*
 * Fetches and updates a user's vehicle data over HTTP: the user's car list, default-car changes,
 * car edits and additions, step-by-step model selection (brand, model, displacement, year,
 * vehicle), OCR, VIN and image recognition, A/B group lookup, verification codes and image upload.
 * Most methods build a JSON body from a fresh map, or from the inherited extraParams or params
 * maps, and send it through a service from RetrofitManager. Results come back on the main thread
 * to a ResultCallback2 or ResponseCallback. The userId, province and city fields are read at
 * construction and again by init(), and the inherited maps are reused between calls, which is why
 * many methods clear them first. Several methods chain others, such as detail lookup then
 * default-car setting, and the car-list load then an estimated-mileage fetch, and they update
 * shared caches in ModelsManager and JaldaTiaUtil.
 */
package app.vehicle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.AiRecognizeVehicleBean;
import cn.DorteMex.Activity.JaldaTia.bean.AuthorizationInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.CertifyCmsBannerBean;
import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.Activity.JaldaTia.bean.EstimateMileageBean;
import cn.DorteMex.Activity.JaldaTia.bean.LicenseVehicleInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean;
import cn.DorteMex.Activity.JaldaTia.bean.MergeCarDetailInfo;
import cn.DorteMex.Activity.JaldaTia.bean.MotorcycleModelListBean;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.JaldaTia.bean.VinBean;
import cn.DorteMex.Activity.JaldaTia.bean.VinVehicleListBean;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.domain.ABResultEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ImageUrlBean;
import cn.DorteMex.domain.OCRIdentificationData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ResponseBrand;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;

import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net2.BaseHttpRequest;
import app.net2.ResponseCallback;

import bundle.BundleKey;
import callback.ResultCallback2;
import app.device.DeviceInfo;
import app.scheduler.MainScheduler;
import io.reactivex.MaybeObserver;
import schedulers.RxSchedulers;

/**
 * 爱车数据请求仓库类
 */
public class VehicleRepository extends BaseHttpRequest {

    // 用户ID
    public String userId;
    /**
     * Both come from LocationPrefs with a null default, so either may be null. They are sent as
     * they are in the areaInfo of queryAbGroupId and in getVehicleProperties.
     */
    public String province;
    public String city;

    /**
     * The context is handed to the superclass and later read as the inherited context field by
     * every result handler. userId, province and city are read only here and in init(), so a later
     * login or location change is not seen until init() is called.
     */
    public VehicleRepository(Context context) {
        super(context);
        userId = UserUtil.getInstance().getUserId(context);
        province = LocationPrefs.getPp(context, null);
        city = LocationPrefs.getPc(context, null);
    }

    /** Reads the user id, province and city again, as the constructor does. */
    public void init() {
        // Call this after the stored user or location changes. loadUserVehicles, getUserVehicles2
        // and fetchCarObjectByCarId return without any request or callback while userId is empty,
        // and addOrUpdateCarFromHistory does nothing in that case.
        userId = UserUtil.getInstance().getUserId(context);
        province = LocationPrefs.getPp(context, null);
        city = LocationPrefs.getPc(context, null);
    }

    // 核查添加车辆限制，默认汽车
    public void checkAddCarLimitDefault(final ResultCallback2<CheckAddCarLimitBean> callback) {
        // The fixed type "CAR" is sent. Other vehicle types must call checkAddCarLimit2 directly
        // with their own channel type.
        checkAddCarLimit2("CAR", callback);
    }

    /**
     * 核查添加车辆限制
     * 传参 channelType String 车辆类型
     */
    public void checkAddCarLimit2(String channelType, final ResultCallback2<CheckAddCarLimitBean> callback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // A null channelType is sent as an empty string, so the type key is present in the body in
        // every case.
        hashMap.put(BundleKey.TYPE_KEY, TextUtil.nullToEmpty(channelType));
        // The map is serialized with JsonUtil into a UTF-8 JSON body. Most methods below build
        // their request body in this same way.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        // The work is subscribed on the io scheduler and observed on the main thread, so the
        // callback can touch views directly.
        RetrofitManager.getInstance(12).createService(JaldaTiaService.class).checkAddCarLimit(jsonBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new CommonMaybeObserver<Response<CheckAddCarLimitBean>>() {
                    @Override
                    public void onResponse(Response<CheckAddCarLimitBean> response) {
                        // Once the context is invalid the result is dropped and the callback is
                        // never called, so callers must not wait on it after their screen goes
                        // away.
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // There are three outcomes. A successful response with data goes to
                        // onSuccess. A failed response, or one with no data, goes to onFailure
                        // with the server message when it has one. Otherwise onFailure gets an
                        // empty string. For example, a successful response with null data and the
                        // message "limit" ends in onFailure("limit").
                        if (response != null && response.isSuccessful() && callback != null && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            if (callback != null) callback.onFailure(response.getMessage());
                        } else {
                            if (callback != null) callback.onFailure("");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // super.onError runs before the context check, so the base observer's
                        // error handling happens even when the callback is skipped.
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback != null) callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * 校验车辆是否可删除
     * 传参 carId String 车辆ID
     */
    public void checkDeleteUserCar2(PriviRaDetailModel carModel, final ResultCallback2<CheckDeleteUserCarBean> callback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // carModel must not be null. Its PKID is sent as the carId.
        hashMap.put("carId", carModel.getPKID());
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(12).createService(JaldaTiaService.class).checkDeleteUserCar(jsonBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new CommonMaybeObserver<Response<CheckDeleteUserCarBean>>() {
                    @Override
                    public void onResponse(Response<CheckDeleteUserCarBean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // Every non-null response, successful or not, goes to onSuccess with
                        // getData(), which may be null. Callers must check the bean and cannot
                        // tell a failed check from a missing one.
                        if (response != null) {
                            if (callback != null) callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback != null) callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * 删除车辆
     * 传参 carId 车辆ID
     * 传参 mobile 手机号
     * 传参 code 短信验证码
     */
    public void deleteUserCar2(PriviRaDetailModel carModel, String mobile, String code, final ResultCallback2<DelUserCarResultBean> callback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The car is identified by PKID, like the delete check. mobile and code are put as given
        // and may be null, and action is always "Other", as in sendVerificationCode2.
        hashMap.put("carId", carModel.getPKID());
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        hashMap.put("action", "Other");
        RequestBody jsonBody = RequestBody.create(MediaType.parse("Content-Type, application/json"),
                (new JSONObject(hashMap)).toString());
        RetrofitManager.getInstance(12).createService(JaldaTiaService.class).deleteUserCar(jsonBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new CommonMaybeObserver<Response<DelUserCarResultBean>>() {
                    @Override
                    public void onResponse(Response<DelUserCarResultBean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // Any non-success response loses the server message here: the caller
                        // always gets onFailure with an empty string, and only a thrown error
                        // brings a message through onError.
                        if (response != null && response.isSuccessful() && callback != null && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            if (callback != null) callback.onFailure("");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback != null) callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * 查询AB实验分组，取第一条结果的groupId，无结果时返回0
     */
    public void queryAbGroupId(String abKey, final ResultCallback2<Integer> callback) {
        // With no callback or an empty key, no request is sent and nothing is reported.
        if (callback == null || TextUtils.isEmpty(abKey)) {
            return;
        }
        // Province and city names come from the fields captured at construction or init(). Their
        // ids are read now from LocationPrefs through the application context and are added only
        // when non-empty, converted to int. For example, a stored provinceId of "31" is sent as
        // the number 31, and an empty one leaves the key out.
        HashMap<String, Object> areaInfo = new HashMap<>();
        areaInfo.put("province", province);
        String provinceId = LocationPrefs.getProvinceId(CoreApplication.getInstance(), "");
        if (!TextUtils.isEmpty(provinceId)) {
            areaInfo.put("provinceId", TextUtil.toInt(provinceId));
        }
        areaInfo.put("city", city);
        String cityId = LocationPrefs.getCityId(CoreApplication.getInstance(), "");
        if (!TextUtils.isEmpty(cityId)) {
            areaInfo.put("cityId", TextUtil.toInt(cityId));
        }

        // The service needs the area, user, device id, version name and analytics distinct id
        // together with the requested codes. Here codes holds only the single abKey, and type is
        // always 4.
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaInfo", areaInfo);
        map.put("userId", userId);
        map.put("deviceId", DeviceIdentifier.getInstance().getDeviceId());
        map.put("appVersion", AppContextHolder.getInstance().getVersionName());
        map.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
        List<String> codes = new ArrayList<>();
        codes.add(abKey);
        map.put("codes", codes);
        map.put("type", 4);

        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // This request goes through RetrofitManager instance 9, the one most lookups here use.
        // Instance 12 serves car edits, deletion and verification.
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).queryAbResult(jsonBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<ABResultEntity>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<ABResultEntity>> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // Only the first entry's groupId is used. A null or empty list, a null
                        // first entry, or success being false all give onSuccess(0), so 0 also
                        // means "no group", and onFailure is reached only from onError. For
                        // example, data [{groupId 2}, {groupId 5}] gives 2.
                        if (success && response != null && response.getData() != null
                                && !response.getData().isEmpty() && response.getData().get(0) != null) {
                            int resultCode = response.getData().get(0).getGroupId();
                            callback.onSuccess(resultCode);
                        } else {
                            callback.onSuccess(0);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * 根据经纬度和所在地区获取添加车辆页天气信息
     */
    public void getAddCarWeather(final ResultCallback2<JaldaTiaWeatherBean> callback) {
        params.removeAll();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("terminal", "android");
        hashMap.put("deviceModel", TextUtil.nullToEmpty(DeviceInfo.getModel()));
        hashMap.put("longitude", LocationHelper.getLongitude());
        hashMap.put("latitude", LocationHelper.getLatitude());
        // Each location field takes the value stored in LocationPrefs, and LocationHelper's
        // current value is passed as that lookup's default. Longitude and latitude always come
        // from LocationHelper.
        hashMap.put("districtName", LocationPrefs.getPd(context, LocationHelper.address));
        hashMap.put("cityName", LocationPrefs.getPc(context, LocationHelper.city));
        hashMap.put("provinceName", LocationPrefs.getPp(context, LocationHelper.province));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        // The weather bean is returned by the getAddCarBanner endpoint. Schedulers are applied
        // both explicitly and through applySchedulers(context).
        RetrofitManager.getInstance(12).createService(JaldaTiaService.class).getAddCarBanner(jsonBody)
                .subscribeOn(RxSchedulers.io()).compose(BaseObserverSchedulers.applySchedulers(context)).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<JaldaTiaWeatherBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<JaldaTiaWeatherBean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // A null response yields onFailure(""). A failed response passes its
                        // message, which may be null.
                        if (success && response != null && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            String message = response != null ? response.getMessage() : "";
                            callback.onFailure(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /*
        根据Vin码获取车辆信息
        传参 vin String vin
        传参 recognizeScene String 识别场景
    */
    @SuppressLint("AutoDispose")
    public void vinRecognitionResult2(String vin, String recognizeScene, final ResultCallback2<VinVehicleListBean> callback) {
        // The two entries are vin and recognizeScene, both put as given.
        HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("vin", vin, "recognizeScene", recognizeScene);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).vinRecognitionResult(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<VinVehicleListBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<VinVehicleListBean> response) {
                        // There is no context check here, so the callback runs even after the
                        // screen is gone. A failed response without a message, or a null response,
                        // produces no callback at all.
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else if (response != null && !TextUtil.isNullOrEmpty(response.getMessage())) {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * 获取品牌列表
     * 传参 searchChannel String 搜索渠道
     * 传参 type String 车型类型
     */
    public void selectBrands2(String channel, String type, final ResultCallback2<ResponseBrand> callback) {
        params.removeAll();

        // The shared extraParams is cleared before it is filled, so keys from an earlier request on
        // this instance are not sent again.
        extraParams.clear();
        // Both values are sent as empty strings when null.
        extraParams.put("searchChannel", TextUtil.nullToEmpty(channel));
        extraParams.put(BundleKey.TYPE_KEY, TextUtil.nullToEmpty(type));

        // Unlike most methods, the map itself is passed to the service instead of being wrapped in
        // a JSON RequestBody.
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).selectBrands(extraParams)
                .compose(BaseObserverSchedulers.applySchedulers(context)).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseBrand>>() {
                    @Override
                    public void onResponse(boolean success, Response<ResponseBrand> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // A failed response still calls onSuccess, with null, so callers treat a
                        // null ResponseBrand as an empty result. Only a thrown error reaches
                        // onFailure, and always with null.
                        if (response != null && response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // super.onError is not called in this handler, unlike in most others.
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(null);
                    }
                });
    }

    /*
     * 爱车首页根据carId和modelCode获取认证车辆引导图
     * modelCode 车型辅助码
     */
    public void getCertifyCmsBanner2(String carId, String modelCode, final ResultCallback2<CertifyCmsBannerBean> callback) {
        // An empty carId or modelCode, or a null callback, returns silently without a request.
        if (TextUtils.isEmpty(carId) || TextUtils.isEmpty(modelCode) || callback == null) {
            return;
        }
        HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("carId", carId, "modelCode", modelCode);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        // 0xC is the same value as 12, so this is the same RetrofitManager instance that
        // getInstance(12) returns elsewhere.
        RetrofitManager.getInstance(0xC).createService(JaldaTiaService.class).getCertifyCmsBanner(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<CertifyCmsBannerBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<CertifyCmsBannerBean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // success must be true and data present. Otherwise the server message, or
                        // an empty string when there is no response, goes to onFailure.
                        if (success && response != null && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            String message = response != null ? response.getMessage() : "";
                            callback.onFailure(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    // 获取瀑布流数据
    public void getWaterfallFlow(String contentType, ResponseCallback callback) {
        // This uses the inherited params map and the path-based requestLdCallback instead of a
        // Retrofit service, so params is cleared first to drop keys from earlier calls.
        params.removeAll();
        params.put("contentType", contentType);
        params.put("appType", "1");
        // The version code is concatenated into a string, so a code of 1234 is sent as "1234".
        // appType is always "1".
        params.put("version", "" + AppContextHolder.getVersionCode());
        requestLdCallback("/Prime/GetWaterfallFlowData", true, false, callback);
    }

    /*
    OCR识别行驶证数据(通过图片地址)
    传参 imagePath String 图片地址
    传参 cardSide String 行驶证类型 FRONT正页
    */
    @SuppressLint("AutoDispose")
    public void ocrVehicleInfo(String imagePath, final ResultCallback2<OCRIdentificationData> callback) {
        // cardSide is always "FRONT". Only the image path varies.
        HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("cardSide", "FRONT", "imagePath", imagePath);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).ocrVehicleInfoByImagePath(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<OCRIdentificationData>>() {
                    @Override
                    public void onResponse(boolean success, Response<OCRIdentificationData> response) {
                        // Only a successful response calls back, and its data may be null. A
                        // failed response produces no callback, and errors come only through
                        // onError. There is no context check.
                        if (response != null && response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * Reads a VIN from an image already stored at imagePath. Any failed or empty response gives
     * onSuccess(null), and a thrown error gives onFailure(null), so no server message reaches the
     * caller.
     */
    @SuppressLint("AutoDispose")
    public void ocrVin2(String imagePath, final ResultCallback2<VinBean> callback) {
        HashMap<String, Object> hashMap = SingleEntryMapFactory.create("imagePath", imagePath);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).ocrVin(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<VinBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<VinBean> response) {
                        if (success && response != null && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        callback.onFailure(null);
                    }
                });
    }

    public void getPortableCertificateSwitch(final ResultCallback2<Boolean> callback) {
        HashMap<String, Object> hashable = new HashMap<>();
        // The city comes from LocationHelper at call time, not from the city field, and is sent as
        // empty when null.
        hashable.put("cityName", TextUtil.nullToEmpty(LocationHelper.getCity()));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashable));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).portableAddCarCertificateSwitch(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean success, Response<Boolean> response) {
                        // Any non-null response, failed or not, is passed to onSuccess with its
                        // Boolean data, which may be null. Callers should compare with
                        // Boolean.TRUE instead of unboxing.
                        if (response != null) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }


    // 获取省份简称，已有缓存时直接返回
    public void getProvinceAbbreviations(final ResultCallback2<List<ProvinceMappingBean>> callback) {
        // The province mapping list is cached in JaldaTiaUtil and shared by everyone who uses it. A
        // cached non-empty list is returned at once without a request.
        if (JaldaTiaUtil.provinces == null || JaldaTiaUtil.provinces.isEmpty()) {
            RetrofitManager.getInstance(9).createService(JaldaTiaService.class).getProvinceAbbreviation()
                    .compose(BaseObserverSchedulers.applySchedulers(context))
                    .subscribe(new BaseObserver<Response<List<ProvinceMappingBean>>>() {
                        @Override
                        public void onResponse(boolean success, Response<List<ProvinceMappingBean>> response) {
                            if (Util.isInvalidContext(context)) {
                                return;
                            }
                            if (success && response != null && response.getData() != null) {
                                // The list is stored in the static JaldaTiaUtil.provinces before
                                // the callback runs, so later calls from any screen reuse it. An
                                // empty list is stored too, but the isEmpty check above makes the
                                // next call request again.
                                JaldaTiaUtil.provinces = response.getData();
                                callback.onSuccess(response.getData());
                            } else if (success) {
                                callback.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            callback.onFailure(e.getMessage());
                        }
                    });
        } else {
            // The callback receives the shared cached list itself, so any change the caller makes
            // to it alters the cache for everyone.
            callback.onSuccess(JaldaTiaUtil.provinces);
        }
    }


    /**
     * Sends an image path, a public image URL and a module type for recognition, with cardSide
     * always "FRONT". The returned map is a HashMap, so the two extra entries can be added after
     * the factory call.
     */
    @SuppressLint("AutoDispose")
    public void recognizeVehicleByAi(String imagePath, String publicImageUrl, String moduleType,
                                     final ResultCallback2<AiRecognizeVehicleBean> callback) {
        HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("cardSide", "FRONT",
                "moduleType", moduleType);
        hashMap.put("imagePath", imagePath);
        hashMap.put("publicImageUrl", publicImageUrl);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).aiRecognizeVehicle(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<AiRecognizeVehicleBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<AiRecognizeVehicleBean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // A failed response passes its message, which may be null, to onFailure. A
                        // null response gives no callback, and onError runs without a context
                        // check.
                        if (response != null && response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        } else if (response != null) {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    // 获取车辆详情后设为默认车
    public void setDefaultCarWithDetail(final String carId, final ResultCallback2<VehicleModel> callback) {
        // An empty carId fails at once with a fixed message and sends no request.
        if (TextUtils.isEmpty(carId)) {
            callback.onFailure("carId不可为空");
            return;
        }

        // The chain has two steps: the detail is fetched first, and the car is made default only
        // if a detail came back, so the caller receives the full VehicleModel only after the
        // server confirms the change.
        getVehicleDetail(carId, new ResultCallback2<VehicleModel>() {

            @Override
            public void onFailure(String status) {
                if (callback != null) callback.onFailure(TextUtil.nullToEmpty(status));
            }

            @Override
            public void onSuccess(final VehicleModel vehicleModel) {
                // getVehicleDetail calls onSuccess only with data that carries a carId, so this
                // check passes whenever this point is reached.
                if (vehicleModel != null) {
                    setDefaultCarById(carId, new ResultCallback2<Boolean>() {
                        @Override
                        public void onFailure(String status) {
                            if (callback != null) callback.onFailure(TextUtil.nullToEmpty(status));
                        }

                        @Override
                        public void onSuccess(Boolean b) {
                            if (b) {
                                // Only a model that reports isCar gets its default flag set
                                // locally. Other types are cached with their flag as the server
                                // sent it.
                                if (vehicleModel.isCar()) {
                                    // 车选中
                                    vehicleModel.setDefaultCar(true);
                                }

                                // The cache is updated before the callback, so code run from
                                // onSuccess already sees the new default vehicle in ModelsManager.
                                ModelsManager.getInstance().updateCachedVehicle(vehicleModel);

                                if (callback != null) {
                                    callback.onSuccess(vehicleModel);
                                }

                            } else {
                                if (callback != null) callback.onFailure("");
                            }
                        }
                    });
                }
            }
        });
    }

    public void setDefaultCarByModel(PriviRaDetailModel carModel, final ResultCallback2<Boolean> callback) {
        // A null model or one without PKID returns without a request or a callback.
        if (carModel == null || TextUtil.isNullOrEmpty(carModel.getPKID())) {
            return;
        }
        setDefaultCarById(carModel.getPKID(), callback);
    }

    // 设置默认车辆
    public void setDefaultCarById(String priviRaDetailModel, final ResultCallback2<Boolean> callback) {
        // The parameter named priviRaDetailModel holds the car id string. An empty id returns with
        // no callback.
        if (TextUtil.isNullOrEmpty(priviRaDetailModel)) {
            return;
        }

        HashMap<String, Object> hashMap = SingleEntryMapFactory.create("carId", priviRaDetailModel);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).setDefaultCar(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context)).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean success, Response<Boolean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // On success the server's Boolean is passed on as it is. On failure the
                        // caller gets the server message, or null when there was no response at
                        // all.
                        if (response != null && response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        } else if (response != null) {
                            callback.onFailure(response.getMessage());
                        } else {
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // super.onError is not called here. The error message goes straight to the
                        // callback.
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * Same two-step chain as setDefaultCarWithDetail, but it uses getCarDetail and
     * UserVehicleModel. It always sets the default flag and caches through
     * JaldaTiaUtil.cacheDefaultUserCar instead of ModelsManager.
     */
    public void setDefaultCarByIdFull(final String carId, final ResultCallback2<UserVehicleModel> callback) {
        if (TextUtils.isEmpty(carId)) {
            callback.onFailure("carId不可为空");
        }

        getCarDetail(carId, new ResultCallback2<UserVehicleModel>() {
            @Override
            public void onFailure(String status) {
                if (callback != null) callback.onFailure(TextUtil.nullToEmpty(status));
            }

            @Override
            public void onSuccess(final UserVehicleModel userVehicleModel) {
                if (userVehicleModel != null) {
                    setDefaultCarById(carId, new ResultCallback2<Boolean>() {
                        @Override
                        public void onFailure(String status) {
                            if (callback != null) callback.onFailure(TextUtil.nullToEmpty(status));
                        }

                        @Override
                        public void onSuccess(Boolean b) {
                            if (b) {
                                // 更新默认车
                                userVehicleModel.setDefaultCar(true);
                                // The flag is set before caching, so the cached copy is marked as
                                // default.
                                JaldaTiaUtil.cacheDefaultUserCar(userVehicleModel);
                                if (callback != null) callback.onSuccess(userVehicleModel);
                            } else {
                                if (callback != null) callback.onFailure("");
                            }

                        }
                    });
                }
            }
        });

    }

    public void getVehicleProperties(PriviRaDetailModel model, String packageType, String baoYangType,
                                     String installType, ResponseCallback callback) {
        // A null model ends the call with no callback.
        if (model == null)
            return;

        params.removeAll();
        // The vehicle is sent as the JSON that JaldaTiaUtil.buildCarJson builds from the model
        // with -1. Province and city are the fields captured at construction or init(), so they
        // may be stale or null.
        params.put("vehicle", JaldaTiaUtil.buildCarJson(model, -1));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        params.put("packageType", packageType);
        params.put("baoYangType", baoYangType);
        params.put("installType", installType);

        // The result goes through the path-based requestQdCallback to the ResponseCallback, not
        // through a Retrofit observer.
        requestQdCallback("/apinew/GetVehicleProperties", true, true, callback);
    }


    // 按步骤选择车型
    public void selectVehiclesByStep(int step, String modelCode, String displacement, String year, ResultCallback2<ResponseVehicle> callback) {
        // The step picks the request. Step 2 fetches vehicles with all three values, step 1
        // fetches years and ignores year, and step 0 fetches displacements for modelCode alone.
        // Any other step sends nothing and never calls back. For example, step 1 with "M" and
        // "1.5" calls selectProductYears2("M", "1.5").
        switch (step) {
            case 2:
                // selectVehicles
                selectVehicles2(modelCode, displacement, year, callback);
                break;
            case 1:
                // 年份
                resetState();
                selectProductYears2(modelCode, displacement, callback);
                break;
            case 0:
                // 排量
                PriviRaDetailModel model = new PriviRaDetailModel();
                model.setVehicleID(modelCode);
                selectDisplacements2(model, callback);
                break;

        }
    }

    public void getUserVehiclesByCode(String cartype, final ResultCallback2<List<VehicleModel>> callback) {
        // isMerge is false, so the mileage fetch that may follow never sends the default-car
        // broadcast.
        loadUserVehicles(cartype, false, callback);
    }

    /**
     * 获取用户车辆信息，并更新本地默认车和摩托车
     * 传参 type String 车型类型
     */
    public void loadUserVehicles(final String cartype, final boolean isMerge, final ResultCallback2<List<VehicleModel>> callback) {
        // Without a user id nothing is requested and the callback is never called.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        params.removeAll();
        HashMap<String, Object> hashable = new HashMap<>();
        // The type key is added only for a non-empty cartype. Otherwise the body carries no type.
        if (!TextUtil.isNullOrEmpty(cartype)) {
            hashable.put(BundleKey.TYPE_KEY, cartype);
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashable));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).getUserVehicles(jsonBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<VehicleModel>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<VehicleModel>> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (response != null && response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
                            List<VehicleModel> carList = response.getData();
                            // The default car and the motorcycle are both picked out of the full
                            // list by JaldaTiaUtil, whichever type was requested.
                            PriviRaDetailModel detailModel = JaldaTiaUtil.defaultPriviRa(carList);
                            PriviRaDetailModel motorcycleModel = JaldaTiaUtil.motorcyclePriviRa(carList);

                            // "ALL" marks the user's vehicles as synced and refreshes both cached
                            // slots. A motorcycle type refreshes only the motorcycle. Any other
                            // type refreshes only the default car. Every branch except the
                            // motorcycle one also fetches the estimated mileage, and isMerge is
                            // passed as its refresh flag, so true leads to a broadcast once the
                            // mileage arrives.
                            if (TextUtils.equals("ALL", cartype)) {
                                UserUtil.getInstance().setVehicleSynced(true);
                                ModelsManager.getInstance().updateDefaultCar(detailModel);
                                ModelsManager.getInstance().updateMotorcycle(motorcycleModel);
                                fetchEstimateMileage(detailModel, isMerge);
                            } else if (JaldaTiaUtil.isMotorcycleType(cartype)) {
                                ModelsManager.getInstance().updateMotorcycle(motorcycleModel);
                            } else {
                                ModelsManager.getInstance().updateDefaultCar(detailModel);
                                fetchEstimateMileage(detailModel, isMerge);
                            }

                            if (callback != null) callback.onSuccess(response.getData());

                        } else if (response != null && response.isSuccessful()) {
                            if (TextUtils.equals("ALL", cartype)) {
                                UserUtil.getInstance().setVehicleSynced(true);
                                ModelsManager.getInstance().clearCache();
                            } else if (JaldaTiaUtil.isMotorcycleType(cartype)) {
                                ModelsManager.getInstance().updateMotorcycle(null);
                            } else {
                                ModelsManager.getInstance().updateDefaultCar(null);
                            }
                            if (callback != null) callback.onSuccess(null);
                        } else if (response != null && !TextUtil.isNullOrEmpty(response.getMessage())) {
                            if (callback != null) callback.onFailure(response.getMessage());
                        } else {
                            // With no response and no server message, the caller gets this fixed
                            // text.
                            if (callback != null) callback.onFailure("网络请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback != null) callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * 获取车辆详情
     *
     * @param carId carID
     */
    public void getVehicleDetail(final String carId, final ResultCallback2<VehicleModel> callback) {
        // An empty carId returns without a request or a callback.
        if (TextUtil.isNullOrEmpty(carId)) {
            return;
        }
        HashMap<String, Object> hashMap = SingleEntryMapFactory.create("carId", carId);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).getVehicleDetailInfo(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context)).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<VehicleModel>>() {
                    @Override
                    public void onResponse(boolean success, Response<VehicleModel> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // Success also needs a non-empty carId in the data. A successful response
                        // without one reaches onFailure with the server message.
                        if (success && response != null && response.isSuccessful() && response.getData() != null && !TextUtil.isNullOrEmpty(response.getData().getCarId())) {
                            callback.onSuccess(response.getData());
                        } else if (response != null) {
                            callback.onFailure(response.getMessage());
                        } else {
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * 编辑用户车辆
     * 传参 carId String 车辆id，不能为空
     */
    public void addOrUpdateUserCar(UserVehicleModel carModel, final ResultCallback2<AddOrUpdateCarBean> callback) {
        // Toasts are enabled, so a code-20032 reply with a message is shown to the user as well as
        // reported.
        updateUserCar(carModel, true, callback);
    }

    public void updateUserCar(UserVehicleModel carModel, final boolean isShowToast, final ResultCallback2<AddOrUpdateCarBean> callback) {
        // A null model or a null carId returns silently. An update needs the car's id.
        if (carModel == null || carModel.getCarId() == null) {
            return;
        }

        // The shared extraParams is cleared before the fill methods add keys, because those methods
        // only put values and never remove them.
        extraParams.clear();

        // The fill method only adds keys, so the clear above must come first. Otherwise keys from
        // an earlier call on this instance, such as mileage, would be sent again.
        fillUserCarParams(carModel);

        RequestBody formBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), JsonUtil.toJson(extraParams));
        RetrofitManager.getInstance(12).createService(JaldaTiaService.class)
                .updateUserCarInfo(formBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean success, Response<Boolean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // Success builds a fresh AddOrUpdateCarBean with only the update flag set.
                        // No car id from the server is carried back.
                        if (response != null && response.isSuccessful() && response.getData()) {
                            AddOrUpdateCarBean bean = new AddOrUpdateCarBean();
                            bean.setUpdate(true);
                            callback.onSuccess(bean);
                        } else if (response != null && response.getCode() == 20032 && !TextUtils.isEmpty(response
                                .getMessage()) && isShowToast) {
                            NotifyMsgHelper.showToast(context, response.getMessage(), false, Gravity.CENTER);
                            callback.onFailure(response.getMessage());
                        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            callback.onFailure(response.getMessage());
                        } else {
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // super.onError is not called in this handler.
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    public void addOrUpdateVehicle(VehicleModel carModel, final ResultCallback2<AddOrUpdateCarBean> callback) {
        // Toasts are enabled here too, matching addOrUpdateUserCar.
        updateVehicle(carModel, true, callback);
    }

    public void updateVehicle(VehicleModel carModel, final boolean isShowToast, final ResultCallback2<AddOrUpdateCarBean> callback) {
        if (carModel == null || carModel.getCarId() == null) {
            return;
        }

        // Cleared for the same reason as in updateUserCar: fillVehicleParams only adds keys.
        extraParams.clear();

        // The keys match fillUserCarParams, but the values come from VehicleModel getters, such as
        // a numeric production year and getVinCode.
        fillVehicleParams(carModel);

        RequestBody formBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), JsonUtil.toJson(extraParams));
        RetrofitManager.getInstance(12).createService(JaldaTiaService.class)
                .updateUserCarInfo(formBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean success, Response<Boolean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (response != null && response.isSuccessful() && response.getData()) {
                            AddOrUpdateCarBean bean = new AddOrUpdateCarBean();
                            bean.setUpdate(true);
                            callback.onSuccess(bean);
                        } else if (response != null && response.getCode() == 20032 && !TextUtils.isEmpty(response
                                .getMessage()) && isShowToast) {
                            NotifyMsgHelper.showToast(context, response.getMessage(), false, Gravity.CENTER);
                            callback.onFailure(response.getMessage());
                        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            callback.onFailure(response.getMessage());
                        } else {
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    // 无车辆ID时添加车辆，否则更新车辆
    public void addOrUpdateCarFromHistory(PriviRaDetailModel carModel, String type, final ResultCallback2<AddOrUpdateCarBean> callback) {
        // Nothing happens, with no callback, when userId is empty or the conversion gives null. A
        // converted model without a carId is added with type as its source way. One with a carId
        // is updated with toasts on.
        UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(carModel);
        if (!TextUtils.isEmpty(userId) && userVehicleModel != null) {
            if (TextUtils.isEmpty(userVehicleModel.getCarId())) {
                addJaldaTia2(userVehicleModel, type, callback);
            } else {
                addOrUpdateUserCar(userVehicleModel, callback);
            }
        }
    }

    public void addJaldaTiaDefault(PriviRaDetailModel carModel, final ResultCallback2<AddOrUpdateCarBean> callback) {
        // A history car added this way is tagged with the source way "unknown".
        addOrUpdateCarFromHistory(carModel, "unknown", callback);
    }

    public void addJaldaTia2(UserVehicleModel carModel, String sourceWay, final ResultCallback2<AddOrUpdateCarBean> callback) {
        if (carModel == null) {
            return;
        }
        // The map starts with a fixed source entry. modelCode, productionYear, tid, vinCode,
        // engineNo and registerDate are put even when null, while the plate number and plate type
        // are sent only together and only when a plate exists.
        HashMap<String, Object> formBody = SingleEntryMapFactory.create("source", "tuhuapp_android");
        formBody.put("modelCode", carModel.getVehicleId());
        formBody.put("productionYear", carModel.getNian());
        formBody.put("tid", carModel.getTid());
        if (!TextUtils.isEmpty(carModel.getCarNumber())) {
            formBody.put("plateNo", carModel.getCarNumber());
            formBody.put("plateNoType", carModel.getPlateNoType());
        }
        formBody.put("vinCode", carModel.getCarFrameNo());
        formBody.put("engineNo", carModel.getEngineNo());
        formBody.put("registerDate", carModel.getRegistrationtime());
        // A special tyre spec wins over the normal one. With neither set, peltaVik is omitted.
        if (!TextUtils.isEmpty(carModel.getSpecialPeltaVikForSingle())) {
            formBody.put("peltaVik", carModel.getSpecialPeltaVikForSingle());
        } else if (!TextUtils.isEmpty(carModel.getPeltaVikForSingle())) {
            formBody.put("peltaVik", carModel.getPeltaVikForSingle());
        }
        formBody.put("sourceWay", TextUtil.nullToEmpty(sourceWay));

        RequestBody jsonBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), JsonUtil.toJson(formBody));
        RetrofitManager.getInstance(0xC).createService(JaldaTiaService.class).addJaldaTia(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<AddOrUpdateCarBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<AddOrUpdateCarBean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // Success needs data with a non-null carId, which the caller uses as the
                        // new car's id.
                        if (response != null && response.isSuccessful() && response.getData() != null && response.getData().getCarId() != null) {
                            callback.onSuccess(response.getData());
                        } else if (response != null && response.getCode() == 10024 && !TextUtils.isEmpty(response.getMessage())) {
                            callback.onFailure(response.getMessage());
                        } else {
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(null);
                    }
                });

    }

    public void getUserVehicles2(final ResultCallback2<List<UserVehicleModel>> callback) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        params.removeAll();
        // No body is sent, and the inherited params is cleared even though this request does not
        // use it.
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).getUserVehicles().subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new BaseObserver<Response<List<UserVehicleModel>>>() {
            @Override
            public void onResponse(boolean success, Response<List<UserVehicleModel>> response) {
                if (!Util.isInvalidContext(context)) {
                    // Unlike loadUserVehicles, a non-empty list does not touch the caches. Only an
                    // empty successful list clears the cached default car, and the motorcycle slot
                    // is left alone.
                    if (response != null && response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
                        if (callback != null) {
                            callback.onSuccess(response.getData());
                        }
                    } else if (response != null && response.isSuccessful()) {
                        ModelsManager.getInstance().updateDefaultCar(null);
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else if (response == null || TextUtil.isNullOrEmpty(response.getMessage())) {
                        if (callback != null) {
                            callback.onFailure("网络请求失败");
                        }
                    } else if (callback != null) {
                        callback.onFailure(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (!Util.isInvalidContext(context)) {
                    if (callback != null) {
                        callback.onFailure(throwable.getMessage());
                    }
                }
            }
        });
    }

    public void queryVehicleByAppBizNo2(String appNo, final ResultCallback2<LicenseVehicleInfoBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // A null appNo is sent as an empty string.
        map.put("appBizNo", TextUtil.nullToEmpty(appNo));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).queryVehicleByAppBizNo(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<LicenseVehicleInfoBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<LicenseVehicleInfoBean> response) {
                        // A non-null response with success true passes its data, which may be
                        // null. When success is false no callback is made, and onError runs
                        // without a context check.
                        if (success && response != null) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });

    }

    public void startAuthorization2(final ResultCallback2<AuthorizationInfoBean> callback) {
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).startAuthorization()
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<AuthorizationInfoBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<AuthorizationInfoBean> response) {
                        // Same reporting as queryVehicleByAppBizNo2: data on success, nothing when
                        // success is false, the message on error.
                        if (success && response != null) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });

    }

    public void submitCertInfo2(String certifyId, String realName, String idNo, final ResultCallback2<AuthorizationInfoBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // certifyId is sent as bizInfoNo, realName as thirdUserId and idNo as appBizNo, each as an
        // empty string when null.
        map.put("bizInfoNo", TextUtil.nullToEmpty(certifyId));
        map.put("thirdUserId", TextUtil.nullToEmpty(realName));
        map.put("appBizNo", TextUtil.nullToEmpty(idNo));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).submitCertInfo(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<AuthorizationInfoBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<AuthorizationInfoBean> response) {
                        if (success && response != null) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    public void selectYearAndVehicles2(String vehicleId, String displacement, final ResultCallback2<ResponseVehicle> callback) {
        // vehicleId is sent under the key modelCode, alongside displacement.
        HashMap<String, Object> map = DoubleEntryMapFactory.create("modelCode", vehicleId, "displacement", displacement);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).selectYearAndVehicles(jsonBody)
                .subscribeOn(RxSchedulers.io()).compose(BaseObserverSchedulers.applySchedulers(context)).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    public void onResponse(boolean success, Response<ResponseVehicle> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // A null callback is tolerated here, but only after the context check.
                        if (callback == null) {
                            return;
                        }
                        // A failed or empty response gives onSuccess(null). Only a thrown error
                        // gives onFailure, always with null.
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        callback.onFailure(null);
                    }
                });
    }

    // 获取车型详情
    public void getCarDetail(String carId, final ResultCallback2<UserVehicleModel> callback) {
        // An empty carId returns with no callback.
        if (TextUtil.isNullOrEmpty(carId))
            return;
        HashMap<String, Object> hashMap = SingleEntryMapFactory.create("carId", carId);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).getCarDetailInfo(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context)).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<UserVehicleModel>>() {
                    @Override
                    public void onResponse(boolean success, Response<UserVehicleModel> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // Same rule as getVehicleDetail: the data must carry a non-empty carId, or
                        // the server message goes to onFailure.
                        if (success && response != null && response.isSuccessful() && response.getData() != null && !TextUtil.isNullOrEmpty(response.getData().getCarId())) {
                            callback.onSuccess(response.getData());
                        } else if (response != null) {
                            callback.onFailure(response.getMessage());
                        } else {
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    // 将用户车辆信息填入更新车辆的请求参数
    public void fillUserCarParams(UserVehicleModel priviRaDetailModel) {
        // Adds fields to the inherited extraParams and never removes any, so callers clear the map
        // first. carId is always put. The other fields are put only when non-empty, and mileage
        // only when above 0, so a mileage of 0 leaves the key out.
        if (priviRaDetailModel == null)
            return;

        extraParams.put("carId", priviRaDetailModel.getCarId());
        if (!TextUtils.isEmpty(priviRaDetailModel.getNian()))
            extraParams.put("productionYear", priviRaDetailModel.getNian());
        if (!TextUtils.isEmpty(priviRaDetailModel.getTid()))
            extraParams.put("tid", priviRaDetailModel.getTid());
        // The plate type is sent only together with a plate number.
        if (!TextUtils.isEmpty(priviRaDetailModel.getCarNumber())) {
            extraParams.put("plateNo", priviRaDetailModel.getCarNumber());
            extraParams.put("plateNoType", priviRaDetailModel.getPlateNoType());
        }
        if (!TextUtils.isEmpty(priviRaDetailModel.getEngineNo()))
            extraParams.put("engineNo", priviRaDetailModel.getEngineNo());
        if (!TextUtils.isEmpty(priviRaDetailModel.getCarFrameNo()))
            extraParams.put("vinCode", priviRaDetailModel.getCarFrameNo());
        if (!TextUtils.isEmpty(priviRaDetailModel.getRegistrationtime()))
            extraParams.put("registerDate", priviRaDetailModel.getRegistrationtime());
        if (!TextUtils.isEmpty(priviRaDetailModel.getOwner()))
            extraParams.put("owner", priviRaDetailModel.getOwner());
        if (!TextUtils.isEmpty(priviRaDetailModel.getUseCharacter()))
            extraParams.put("useCharacter", priviRaDetailModel.getUseCharacter());
        if (!TextUtils.isEmpty(priviRaDetailModel.getOnRoadTime()))
            extraParams.put("purchaseDate", priviRaDetailModel.getOnRoadTime());
        if (!TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()))
            extraParams.put("displacement", priviRaDetailModel.getPaiLiang());
        if (priviRaDetailModel.getTotalMileage() > 0)
            extraParams.put("mileage", priviRaDetailModel.getTotalMileage());
        if (!TextUtils.isEmpty(priviRaDetailModel.getLastMaintenanceDate())) {
            extraParams.put("lastMaintenanceDate", priviRaDetailModel.getLastMaintenanceDate());
        }
        // 轮胎 规格
        if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
            extraParams.put("peltaVik", priviRaDetailModel.getSpecialPeltaVikForSingle());
        } else if (!TextUtils.isEmpty(priviRaDetailModel.getPeltaVikForSingle())) {
            extraParams.put("peltaVik", priviRaDetailModel.getPeltaVikForSingle());
        }
    }

    // 将车辆信息填入更新车辆的请求参数
    public void fillVehicleParams(VehicleModel vehicleModel) {
        // Mirrors fillUserCarParams for a VehicleModel. Here productionYear is numeric and is put
        // only when above 0, and the spec getters are getSpecialPeltaVik and getNormalPeltaVik.
        if (vehicleModel == null)
            return;

        extraParams.put("carId", vehicleModel.getCarId());
        if (vehicleModel.getProductionYear() > 0)
            extraParams.put("productionYear", vehicleModel.getProductionYear());
        if (!TextUtils.isEmpty(vehicleModel.getTid()))
            extraParams.put("tid", vehicleModel.getTid());
        if (!TextUtils.isEmpty(vehicleModel.getPlateNo())) {
            extraParams.put("plateNo", vehicleModel.getPlateNo());
            extraParams.put("plateNoType", vehicleModel.getPlateNoType());
        }
        if (!TextUtils.isEmpty(vehicleModel.getEngineNo()))
            extraParams.put("engineNo", vehicleModel.getEngineNo());
        if (!TextUtils.isEmpty(vehicleModel.getVinCode()))
            extraParams.put("vinCode", vehicleModel.getVinCode());
        if (!TextUtils.isEmpty(vehicleModel.getRegisterDate()))
            extraParams.put("registerDate", vehicleModel.getRegisterDate());
        if (!TextUtils.isEmpty(vehicleModel.getOwner()))
            extraParams.put("owner", vehicleModel.getOwner());
        if (!TextUtils.isEmpty(vehicleModel.getUseCharacter()))
            extraParams.put("useCharacter", vehicleModel.getUseCharacter());
        if (!TextUtils.isEmpty(vehicleModel.getPurchaseDate()))
            extraParams.put("purchaseDate", vehicleModel.getPurchaseDate());
        if (!TextUtils.isEmpty(vehicleModel.getDisplacement()))
            extraParams.put("displacement", vehicleModel.getDisplacement());
        if (vehicleModel.getMileage() > 0)
            extraParams.put("mileage", vehicleModel.getMileage());
        if (!TextUtils.isEmpty(vehicleModel.getLastMaintenanceDate())) {
            extraParams.put("lastMaintenanceDate", vehicleModel.getLastMaintenanceDate());
        }
        // 轮胎 规格
        if (!TextUtils.isEmpty(vehicleModel.getSpecialPeltaVik())) {
            extraParams.put("peltaVik", vehicleModel.getSpecialPeltaVik());
        } else if (!TextUtils.isEmpty(vehicleModel.getNormalPeltaVik())) {
            extraParams.put("peltaVik", vehicleModel.getNormalPeltaVik());
        }
    }

    /*
    传参 tid String 车型
    传参 searchChannel String 搜索渠道
    */
    public void selectProductYearsV22(String modelCode, String searchChannel, final ResultCallback2<ResponseVehicle> callback) {
        params.removeAll();
        HashMap<String, Object> hashable = new HashMap<>();
        // modelCode is sent under the key tid, and sortType is always 1.
        hashable.put("tid", modelCode);
        hashable.put("sortType", 1);
        hashable.put("searchChannel", TextUtil.nullToEmpty(searchChannel));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(hashable));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).selectProductYearsV2(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {

                    @Override
                    public void onResponse(boolean success, Response<ResponseVehicle> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        // A failed or empty response gives onSuccess(null). A thrown error gives
                        // onFailure(null).
                        if (response != null && response.isSuccessful() && response.getData() != null) {

                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        callback.onFailure(null);
                    }
                });

    }

    // 请求车辆信息数据方法
    public void selectVehicles2(String modelCode, String displacement, String year, final ResultCallback2<ResponseVehicle> callback) {
        params.removeAll();
        // resetState is inherited. This method calls it itself, so selectVehiclesByStep step 2
        // needs no separate call.
        resetState();

        HashMap<String, Object> hashable = new HashMap<>();
        hashable.put("modelCode", modelCode);
        hashable.put("displacement", displacement);
        // The year goes under productYear, not the productionYear key used by the car-edit
        // requests.
        hashable.put("productYear", year);

        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(hashable));

        // This selection step uses instance 12, written as 0xC, while displacements and models use
        // instance 9.
        RetrofitManager.getInstance(0xC).createService(JaldaTiaService.class).selectVehicles(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    public void onResponse(boolean success, Response<ResponseVehicle> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        // Same reporting as the other selection steps: a failed or empty response
                        // gives onSuccess(null).
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        callback.onFailure(null);
                    }

                });
    }

    // 获取年份
    public void selectProductYears2(String modelCode, String displacement, final ResultCallback2<ResponseVehicle> callback) {
        params.removeAll();
        HashMap<String, Object> hashable = new HashMap<>();
        // Only modelCode and displacement are sent. The years come back inside ResponseVehicle.
        hashable.put("modelCode", modelCode);
        hashable.put("displacement", displacement);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(hashable));

        RetrofitManager.getInstance(0xC).createService(JaldaTiaService.class).selectProductYears(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {

                    @Override
                    public void onResponse(boolean success, Response<ResponseVehicle> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        callback.onFailure(null);
                    }
                });

    }

    /* 获取排量及车型
    传参 modelCode String 车型ID
    传参 sortType Integer 排序方式
    传参 searchChannel String 搜索渠道 */
    public void selectDisplacementVehicles2(String modelCode, int sortType, String searchChannel, final ResultCallback2<ResponseVehicle> callback) {
        params.removeAll();
        // State is reset before the request, as in selectVehicles2.
        resetState();

        HashMap<String, Object> hashable = new HashMap<>();
        hashable.put("modelCode", modelCode);
        // sortType is passed through as given, and searchChannel is sent as empty when null.
        hashable.put("sortType", sortType);
        hashable.put("searchChannel", TextUtil.nullToEmpty(searchChannel));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(hashable));

        RetrofitManager.getInstance(0xC).createService(JaldaTiaService.class).selectDisplacementVehicles(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    public void onResponse(boolean success, Response<ResponseVehicle> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        callback.onFailure(null);
                    }

                });

    }

    // 获取排量信息数据方法
    public void selectDisplacements2(PriviRaDetailModel vehicle, final ResultCallback2<ResponseVehicle> callback) {
        params.removeAll();

        // The shared extraParams is cleared so that only modelCode is sent. The vehicle must not be
        // null.
        extraParams.clear();
        // The vehicle id is sent as modelCode.
        extraParams.put("modelCode", vehicle.getVehicleID());

        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(extraParams));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).selectDisplacements(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    public void onResponse(boolean success, Response<ResponseVehicle> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        // A failed or empty response gives onSuccess(null). A thrown error gives
                        // onFailure(null).
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;
                        callback.onFailure(null);
                    }

                });

    }

    // 车型库依据modelCode查询车型
    public void selectVehiclesByModelCode2(String modelCode, String searchChannel, final ResultCallback2<MotorcycleModelListBean> callback) {
        params.removeAll();
        HashMap<String, Object> hashable = new HashMap<>();
        hashable.put("modelCode", modelCode);
        hashable.put("searchChannel", TextUtil.nullToEmpty(searchChannel));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(hashable));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).selectVehiclesByModelCode(jsonBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<MotorcycleModelListBean>>() {

                    @Override
                    public void onResponse(boolean success, Response<MotorcycleModelListBean> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback == null)
                            return;

                        // Unlike the other selection steps, a failed response reports its message
                        // through onFailure, or an empty string when there was no response.
                        if (response != null && response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        } else {
                            String message = response != null ? response.getMessage() : "";
                            callback.onFailure(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        if (callback != null) callback.onFailure(e.getMessage());
                    }
                });
    }

    // 获取型号信息数据方法
    public void selectModels2(String logoId, String searchChannel, String type, final ResultCallback2<ResponseVehicle> callback) {
        params.removeAll();

        extraParams.clear();
        // logoId is sent as brandName, and both optional values are sent as empty strings when
        // null.
        extraParams.put("brandName", logoId);

        extraParams.put("searchChannel", TextUtil.nullToEmpty(searchChannel));
        extraParams.put(BundleKey.TYPE_KEY, TextUtil.nullToEmpty(type));
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(extraParams));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).selectModels(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    public void onResponse(boolean success, Response<ResponseVehicle> response) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        // A failed response calls onSuccess(null). The callback must not be null,
                        // since it has no check here.
                        if (response != null && response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isInvalidContext(context)) {
                            return;
                        }
                        callback.onFailure(null);
                    }

                });
    }

    /**
     * 合并车辆详细信息
     * 传参  tid  String 标准tid
     * 传参  salesName  String 车型名称
     * 传参  productionYear  生产年
     * 传参  displacement  String 排量
     * 传参  modelCode  String 车型辅助码
     * 传参  source  String 来源：tuhuapp_android
     * 传参  plateNo String 车牌号
     * 传参  plateNoType String 车牌号类型
     * 传参  vinCode String 车架号
     * 传参  peltaVik String 轮胎规格
     * 传参  userId String 用户id
     */
    public void mergeCarInfoBySource(PriviRaDetailModel carDetail, final String sourceWay, final ResultCallback2<MergeCarDetailInfo> callback) {
        // A null carDetail ends the call with no callback.
        if (carDetail == null) return;
        HashMap<String, Object> hashable = new HashMap<>();
        // userId is read fresh from UserUtil here, not taken from the field. The model fields tid,
        // salesName, productionYear, modelCode and displacement are put even when empty.
        hashable.put("userId", UserUtil.getInstance().getUserId(context));
        hashable.put("tid", carDetail.getTID());
        hashable.put("salesName", carDetail.getLiYangName());
        hashable.put("productionYear", carDetail.getNian());
        hashable.put("modelCode", carDetail.getVehicleID());
        hashable.put("displacement", carDetail.getPaiLiang());
        //车牌号
        if (!TextUtils.isEmpty(carDetail.getCarNumber())) {
            hashable.put("plateNo", carDetail.getCarNumber());
            hashable.put("plateNoType", carDetail.getPlateNoType());
        }
        // vinCode
        if (!TextUtils.isEmpty(carDetail.getClassno())) {
            // The VIN sent here is the model's classno value, and only when non-empty.
            hashable.put("vinCode", carDetail.getClassno());
        }
        hashable.put("source", "tuhuapp_android");
        hashable.put("sourceWay", sourceWay);
        // 轮胎 规格
        if (!TextUtils.isEmpty(carDetail.getSpecialPeltaVikForSingle())) {
            hashable.put("peltaVik", carDetail.getSpecialPeltaVikForSingle());
        } else if (!TextUtils.isEmpty(carDetail.getPeltaVikForSingle())) {
            hashable.put("peltaVik", carDetail.getPeltaVikForSingle());
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                .toJson(hashable));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).mergeUserCarInfo(jsonBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<MergeCarDetailInfo>>() {
                    @Override
                    public void onResponse(boolean success, Response<MergeCarDetailInfo> response) {
                        // A false success flag, a null response or null data all give
                        // onFailure(null).
                        if (!success || response == null || response.getData() == null) {
                            if (callback != null) callback.onFailure(null);
                        } else {
                            if (callback != null) callback.onSuccess(response.getData());
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    public void mergeCarInfo(PriviRaDetailModel carDetail, final ResultCallback2<MergeCarDetailInfo> callback) {
        if (carDetail == null) return;

        HashMap<String, Object> hashMap = new HashMap<>();
        // Unlike mergeCarInfoBySource, each optional field is put only when non-empty, and the
        // user id comes from the field captured at construction or init().
        if (!TextUtils.isEmpty(carDetail.getTID())) {
            hashMap.put("tid", carDetail.getTID());
        }
        if (!TextUtils.isEmpty(carDetail.getLiYangName())) {
            hashMap.put("salesName", carDetail.getLiYangName());
        }
        if (!TextUtils.isEmpty(carDetail.getNian())) {
            hashMap.put("productionYear", carDetail.getNian());
        }
        if (!TextUtils.isEmpty(carDetail.getPaiLiang())) {
            hashMap.put("displacement", carDetail.getPaiLiang());
        }
        if (!TextUtils.isEmpty(carDetail.getCarNumber())) {
            hashMap.put("plateNo", carDetail.getCarNumber());
            hashMap.put("plateNoType", carDetail.getPlateNoType());
        }
        String peltaVik;
        // The special tyre spec is preferred. peltaVik is left out only when both specs are empty.
        if (TextUtils.isEmpty(carDetail.getSpecialPeltaVikForSingle())) {
            peltaVik = carDetail.getPeltaVikForSingle();
        } else {
            peltaVik = carDetail.getSpecialPeltaVikForSingle();
        }
        if (!TextUtils.isEmpty(peltaVik)) {
            hashMap.put("peltaVik", peltaVik);
        }
        hashMap.put("modelCode", carDetail.getVehicleID());
        hashMap.put("source", "tuhuapp_android");
        hashMap.put("userId", userId);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).mergeUserCarInfo(jsonBody).compose(BaseObserverSchedulers.applySchedulers(context)).subscribe(new BaseObserver<Response<MergeCarDetailInfo>>() {
            @Override
            public void onResponse(boolean success, Response<MergeCarDetailInfo> response) {
                if (!Util.isInvalidContext(context)) {
                    // Only a successful result with data calls back. Any other response produces
                    // no callback.
                    if (success && response.getData() != null) {
                        callback.onSuccess(response.getData());
                    }
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                if (!Util.isInvalidContext(context)) {
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            }
        });
    }

    // 加载车属
    public void fetchCarObjectByCarId(String carId, final ResponseCallback callback) {
        // Without a user id no request is made. Keys here are the lower-case userid and carid that
        // this path expects.
        if (TextUtils.isEmpty(userId))
            return;
        params.removeAll();
        params.put("userid", userId);
        params.put("carid", carId);
        // This uses the path-based requestPdCallback with the inherited params, so params is
        // cleared first.
        requestPdCallback("/PriviRa/FetchCarObjectByCarId.html", true, false, callback);
    }

    // 编辑或写入车发送短信
    public void sendVerificationCode2(String phoneNum, final ResultCallback2<Boolean> callback) {

        HashMap<String, Object> formBody = new HashMap<>();
        // channelType is always 1 and action is always "Other", the same action that
        // deleteUserCar2 sends with the code.
        formBody.put("channelType", 1);
        formBody.put("mobile", phoneNum);
        formBody.put("action", "Other");

        RequestBody jsonBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), (
                new JSONObject(formBody)).toString());
        RetrofitManager.getInstance(12).createService(JaldaTiaService.class).sendVerificationCode(jsonBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new MaybeObserver<Response<Boolean>>() {
                    @Override
                    public void onSuccess(Response<Boolean> responseData) {
                        if (Util.isInvalidContext(context))
                            return;

                        // Any non-null response goes to onSuccess with its Boolean data, which may
                        // be null, whether or not the request succeeded.
                        if (responseData != null) {
                            if (callback != null) {
                                callback.onSuccess(responseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (Util.isInvalidContext(context))
                            return;

                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    @SuppressLint("AutoDispose")
    public void uploadImage2(String filePath, final ResultCallback2<ImageUrlBean> imageCallback2) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", file.getName(),
                requestFile).build();
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).uploadAndGetImageUrl(body).compose(BaseObserverSchedulers.applySchedulers(context)).subscribe(new BaseObserver<Response<ImageUrlBean>>() {
            @Override
            public void onResponse(boolean success, Response<ImageUrlBean> response) {
                // A failed response gives onSuccess(null), so null means no URL. Only a thrown
                // error reaches onFailure, and there is no context check.
                if (response != null && response.isSuccessful()) {
                    imageCallback2.onSuccess(response.getData());
                } else {
                    imageCallback2.onSuccess(null);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                imageCallback2.onFailure(e.getMessage());
            }

        });
    }

    // 保存车辆属性
    public void saveCarProperties(PriviRaDetailModel carHDM, final ResultCallback2<Boolean> callback) {
        // The model is converted first. A null result, or one with no properties, returns without
        // a request or a callback.
        UserVehicleModel carModel = JaldaTiaUtil.toUserVehicleModel(carHDM);
        if (carModel == null) {
            return;
        }
        if (carModel.getProperties() != null && carModel.getProperties().size() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                // Each property becomes an object holding propertyKey and propertyValue, and the
                // array is sent with the car's id.
                for (PropertiesModel model : carModel.getProperties()) {
                    JSONObject item = new JSONObject();
                    item.put("propertyKey", model.getPropertyKey());
                    item.put("propertyValue", model.getPropertyValue());
                    jsonArray.put(item);
                }
                jsonObject.put("properties", jsonArray);
                jsonObject.put("carId", carModel.getCarId());
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            RequestBody formBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), jsonObject.toString());

            RetrofitManager.getInstance(0xC).createService(JaldaTiaService.class).saveCarProperty(formBody).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new BaseObserver<Response<Boolean>>() {
                @Override
                public void onResponse(boolean success, Response<Boolean> response) {
                    if (!Util.isInvalidContext(context)) {
                        // A failed response passes its message to onFailure, or null when there
                        // was no response. Success passes the Boolean data.
                        if (response == null || !response.isSuccessful()) {
                            if (response != null) {
                                callback.onFailure(response.getMessage());
                            } else {
                                callback.onFailure(null);
                            }
                        } else {
                            callback.onSuccess(response.getData());
                        }
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    if (!Util.isInvalidContext(context)) {
                        callback.onFailure(e.getMessage());
                    }
                }
            });
        }
    }

    public void fetchEstimateMileage(PriviRaDetailModel carDetailModel) {
        // Without a refresh the estimate is cached but no broadcast is sent.
        fetchEstimateMileage(carDetailModel, false);
    }

    // 有行驶里程时获取预估里程并更新本地车辆
    public void fetchEstimateMileage(final PriviRaDetailModel carDetailModel, final boolean isRefresh) {
        // The request is skipped, with no feedback, for a null model or an empty or "0" trip
        // distance, since the estimate applies only to a car that has a recorded distance.
        if (carDetailModel == null || TextUtils.isEmpty(carDetailModel.getTripDistance()) || carDetailModel.getTripDistance().equals("0")) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The car is identified by PKID, and the user id is read fresh from UserUtil.
        hashMap.put("carId", carDetailModel.getPKID());
        hashMap.put("userId", UserUtil.getInstance().getUserId(context));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(0xC).createService(JaldaTiaService.class).getEstimateMileage(requestBody).subscribeOn(RxSchedulers
                .io()).observeOn(MainScheduler.mainThread()).compose(BaseObserverSchedulers.applySchedulers(context)).subscribe(new BaseObserver<Response<EstimateMileageBean>>() {
            @Override
            public void onResponse(boolean success, Response<EstimateMileageBean> response) {
                if (response != null && response.isSuccessful() && response.getData() != null) {
                    // The estimate is written into the model object the caller passed in, which is
                    // then cached only if it is the default car.
                    carDetailModel.setEstimateDistance(response.getData().getEstimateMileage());
                    JaldaTiaUtil.cacheDefaultCarIfDefault(carDetailModel, true);
                    // The refresh flag builds and broadcasts the default-car change intent here.
                    if (isRefresh) {
                        // The broadcast carries type 1 and the default-car change action. It is
                        // sent locally through LocalBroadcastManager, so only receivers in this
                        // app get it.
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.setAction("cn.tuHu.android.ChangeDefaultCar");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            }
        });
    }
}
