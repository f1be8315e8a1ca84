/*
 * Builds the HTTP requests behind the beauty-store page and sends them with Retrofit and RxJava,
 * handing results to observers or callbacks supplied by the caller. Each method assembles a JSON
 * body or a form map from its arguments and, as needed, the current location, the logged-in user
 * and the default car. It then picks a RetrofitManager instance (1 or 9), subscribes on the io
 * scheduler and observes on the Android main thread. Some methods pass the caller's observer
 * straight to the stream; others wrap it in a BaseObserver that forwards only successful
 * responses. Shared state is limited to the lifecycle provider, the default car read at
 * construction and a cached switch state that fetchMemberGrowthFlag fills in.
 */
package cn.DorteMex.Activity.beauty.mvp;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardBean;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardRequest;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyIndexModuleConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.entity.BeautyUserEnterpriseInfo;
import cn.DorteMex.Activity.beauty.service.BeautyService;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.Distance;
import cn.DorteMex.util.RxSchedulersUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.ZenbeDexUtil;
import cn.DorteMex.util.UuidUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.sdk.TuHuCoreInit;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The methods here keep no per-request state, so calls can overlap; the one exception is
 * configSwitchState.
 */
public class BeautyStoresActionModelImpl implements BeautyStoresActionModel {

    /**
     * Used only by fetchBeautyConfig (through BaseObserverSchedulers.a) and fetchCoupon (through
     * ApiHelper.subscribe); the other requests are not bound to it.
     */
    private CommonLifecycleProvider lifecycleProvider;
    /**
     * Read once at construction, so a default car changed later still shows in fetchBeautyConfig,
     * while commitOrder2 reads the default car again on every call.
     */
    private PriviRaDetailModel carModel;
    private Context context;
    // cached config switch result: 0 = not loaded yet, 1 = false, 2 = true
    private int configSwitchState;

    public BeautyStoresActionModelImpl(CommonLifecycleProvider lifecycleProvider, Context context) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        carModel = ModelsManager.getInstance().getDefaultCar();
    }


    @Override
    public void submitAnnualCard(Activity activity, String shopId, String vehicleId, List<String> pids, StoreCouponData storeCouponData, BaseObserver<BeautyAnnualCardBean> observer) {
        // The request is serialized with Gson into a UTF-8 JSON body and wrapped by ApiHelper.wrap
        // with the activity; the observer receives the stream directly, errors included.
        BeautyAnnualCardRequest request = new BeautyAnnualCardRequest(shopId, vehicleId, pids);
        String requestJson = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        ApiHelper.wrap(activity, RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getProductsBeautyAnnualCard(body)
                .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void fetchBeautyConfig(MaybeObserver<BeautyConfig> observer) {
        // Location names from LocationModelIF are passed through TuhuLocationSenario for this
        // context, and blank results become empty strings before being sent.
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        String currentCity = LocationModelIF.getCity();
        String currentDistrict = LocationModelIF.getDistrict();
        String currentProvince = LocationModelIF.getProvince();
        String pt = TuhuLocationSenario.getProvince(context, currentProvince);
        String ct = TuhuLocationSenario.getCity(context, currentCity);
        String district = TuhuLocationSenario.getDistrict(context, currentDistrict);
        map.put("Province", StringUtil.emptyIfBlank(pt));
        map.put("City", StringUtil.emptyIfBlank(ct));
        map.put("District", StringUtil.emptyIfBlank(district));
        // VehicleId is left out entirely, rather than sent empty, when there was no default car at
        // construction.
        if (carModel != null) {
            map.put("VehicleId", carModel.getVehicleID());
        }
        map.put("Version", TuHuCoreInit.getVersionName());
        map.put("Channel", "android");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
        RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getBeautyConfig("/Beautify/GetBeautyConfig", body)
                .subscribeOn(Schedulers.io())
                .compose(upstream -> {
                    return BaseObserverSchedulers.a(lifecycleProvider, upstream);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyConfig>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyConfig o) {
                        // A failed response reaches the observer as neither onSuccess nor onError,
                        // so a caller waiting on this MaybeObserver gets no event in that case.
                        if (isSuccess) {
                            observer.onSuccess(o);
                        }
                    }
                });
    }

    @Override
    public void fetchCoupon(Activity activity, String shopId, StoreBeautify storeBeautify, MaybeObserver<StoreCouponData> observer) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        // Products is sent as a JSON object that maps the product id to "1", e.g. pid "P1" becomes
        // {"P1":"1"}, turned into a string by concatenation.
        json.put(storeBeautify.getPid(), "1");
        params.put("shopId", StringUtil.emptyIfBlank(shopId));
        params.put("userid", StringUtil.emptyIfBlank(UserUtil.getInstance().getUserId((Context) activity)));
        params.put("products", json + "");
        // The order type is one literal only when the pid equals exactly "FU-CARWASHING-XICHE|1";
        // any other pid, including one with a different suffix, gets the other literal.
        params.put("orderType", TextUtils.equals("FU-CARWASHING-XICHE|1", storeBeautify.getPid()) ? "6美容" : "团购");
        params.put("beautySalesStrategyType", StringUtil.emptyIfBlank(storeBeautify.getSalesStrategyType()));
        params.put("ActivityId", StringUtil.emptyIfBlank(storeBeautify.getActivityId()));

        // The same params map goes both to ApiHelper.createService, together with a Channel key
        // and value and instance 1, and to getCouponData itself.
        Maybe<StoreCouponData> observable = ApiHelper.createService(params,
                "Channel",
                "8手机",
                1,
                BeautyService.class)
                .getCouponData(params)
                .subscribeOn(Schedulers.io());

        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    @Override
    public void commitOrder2(BeautyHomeActivity activity, BeautyStores.ShopsEntity.ShopEntity curStore, StoreCoupon storeCoupon, StoreBeautify beautify, BaseMaybeObserver<StoreOrderData> observer) {
        JSONObject json = new JSONObject();
        String phone = UserUtil.getInstance().getPhone(context);
        // A null username is sent as "", but the phone is put as it comes back from UserUtil.
        String username = UserUtil.getInstance().getUserInfo(context, "username");
        json.put("Name", username == null ? "" : username);
        json.put("DeviceId", UuidUtil.getInstance().getDeviceId());
        json.put("ShopID", curStore == null ? "" : curStore.getShopId());
        json.put("OrderChannel", "8手机");
        json.put("City", "");
        json.put("lnt", LocationModelIF.getLongitude());
        json.put("lat", LocationModelIF.getLatitude());

        // coupons of rules 42/44/46 only apply within their distance limit
        String promotionCode = storeCoupon == null ? "" : storeCoupon.getCode();
        // Filtering only runs when there is a store, a coupon and a positive distance limit;
        // otherwise the coupon code, or "" without a coupon, is sent as is.
        if (curStore != null && storeCoupon != null
                && storeCoupon.getLimitDistance() > 0) {
            String ruleId = storeCoupon.getRuleId();
            if (TextUtils.equals(ruleId, "42")
                    || TextUtils.equals(ruleId, "44")
                    || TextUtils.equals(ruleId, "46")) {
                String distance = Distance.getDistance("" + curStore.getLatitude(), "" + curStore.getLongitude());
                // With a limit of 5, a distance string "6.2" clears the code and "3" keeps it; an
                // empty distance also clears it.
                if (TextUtils.isEmpty(distance) || Double.parseDouble(distance) > storeCoupon.getLimitDistance()) {
                    promotionCode = "";
                }
            }
        }
        json.put("PromotionCode", promotionCode);
        json.put("PayMothed", "4");
        json.put("Remark", "");
        json.put("Cellphone", phone);

        // When beautify is null this stays an empty object but is still added, so OrderList always
        // holds exactly one entry.
        JSONObject json1 = new JSONObject();
        if (beautify != null) {
            json1.put("ProductId", beautify.getPid());
            json1.put("Quantity", 1);
            json1.put("TypeName", StringUtil.emptyIfBlank(beautify.getSalesStrategyType()));
            json1.put("ActivityId", StringUtil.emptyIfBlank(beautify.getActivityId()));
        }

        List<JSONObject> list = new ArrayList<>();
        list.add(json1);
        // The round trip through JSON.toJSONString and parseArray turns the Java list into a
        // fastjson JSONArray inside the order.
        json.put("OrderList", JSON.parseArray(JSON.toJSONString(list)));
        json.put("Channal", "ZenbeDexAndroid");
        String black_box = ZenbeDexUtil.getBlackBoxToken(context);
        json.put("black_box", black_box);
        // Stays null, and is put under defaultCar as null, when no default car is set.
        JSONObject defaultCar = null;
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetailModel != null) {
            defaultCar = new JSONObject();
            String vehicleId = priviRaDetailModel.getVehicleID();
            String vehicleName = priviRaDetailModel.getVehicleName();
            String brand = priviRaDetailModel.getBrand();
            String onRoadMonth = priviRaDetailModel.getOnRoadMonth();
            defaultCar.put("ProductID", vehicleId);
            defaultCar.put("Vehicle", vehicleName);
            defaultCar.put("VehicleBrand", brand);
            if (onRoadMonth != null && onRoadMonth.contains("-")) {
                // The limit -1 keeps trailing empty pieces, so "A-" still gives index 1 and
                // BuyMonth becomes ""; "A-B" gives BuyYear "A" and BuyMonth "B".
                defaultCar.put("BuyYear", onRoadMonth.split("-", -1)[0]);
                defaultCar.put("BuyMonth", onRoadMonth.split("-", -1)[1]);
            }
            String tripDistance = priviRaDetailModel.getTripDistance();
            // A null trip distance sends TotalMileage as ""; "12000" sends "12000"; "0" or a
            // non-numeric value such as "abc" leaves the key out entirely.
            if (tripDistance != null) {
                int totalMileage = 0;
                try {
                    totalMileage = Integer.parseInt(tripDistance);
                } catch (Exception ignore) {
                }
                if (totalMileage != 0) {
                    defaultCar.put("TotalMileage", tripDistance);
                }
            } else {
                defaultCar.put("TotalMileage", "");
            }

            String nian = priviRaDetailModel.getNian();
            String paiLiang = priviRaDetailModel.getPaiLiang();
            String liYangID = priviRaDetailModel.getLiYangID();
            String liYangName = priviRaDetailModel.getLiYangName();
            String tid = priviRaDetailModel.getTID();
            String pkid = priviRaDetailModel.getPKID();
            String carNumber = priviRaDetailModel.getCarNumber();

            // Each missing car field is sent as "" so the server always gets these keys once a
            // default car exists.
            defaultCar.put("Nian", nian == null ? "" : nian);
            defaultCar.put("PaiLiang", paiLiang == null ? "" : paiLiang);
            defaultCar.put("LiYangID", liYangID == null ? "" : liYangID);
            defaultCar.put("LiYangName", liYangName == null ? "" : liYangName);
            defaultCar.put("TID", tid == null ? "" : tid);
            defaultCar.put("CarId", pkid == null ? "" : pkid);
            defaultCar.put("carNumber", carNumber == null ? "" : carNumber);
            defaultCar.put("OnRoadMonth", onRoadMonth == null ? "" : onRoadMonth);
        }
        json.put("defaultCar", defaultCar);

        HashMap<String, String> params = new HashMap<>();
        // The whole order travels as one form field, jsonStr, holding the serialized JSON.
        params.put("jsonStr", json.toString());

        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .commitOrder(params)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, Observable<StoreOrderData>>) throwable -> Observable.error(CustomException.handleException(throwable)))
                .filter(new RxSchedulersUtil.CustomPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreOrderData o) {
                        if (isSuccess) {
                            observer.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller's observer is told of the error before BaseObserver runs its
                        // own handling.
                        observer.onError(e);
                        super.onError(e);
                    }
                });
    }

    @Override
    public void fetchAnnualCard(Activity activity, String shopId, String vehicleId, List<String> pids, StoreCouponData storeCouponData, BaseObserver<BeautyAnnualCardBean> observer) {
        // Unlike submitAnnualCard, this goes through gateway instance 9 with a Request wrapper
        // whose channel is "Android", and the stream is not bound to the lifecycle provider.
        Request request = new Request();
        request.setChannel("Android");
        request.setData("shopId", shopId);
        request.setData("vehicleId", vehicleId);
        request.setData("pids", pids);
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getGateWayBeautyAnnualCard(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void fetchIndexModuleConfig(BaseMaybeObserver<BeautyIndexModuleConfig> observer) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> postData = new HashMap<>();
        HashMap<String, String> region = new HashMap<>();
        String currentCity = LocationModelIF.getCity();
        String currentDistrict = LocationModelIF.getDistrict();
        String currentProvince = LocationModelIF.getProvince();
        String pt = TuhuLocationSenario.getProvince(context, currentProvince);
        String ct = TuhuLocationSenario.getCity(context, currentCity);
        String district = TuhuLocationSenario.getDistrict(context, currentDistrict);
        region.put("cityName", StringUtil.emptyIfBlank(ct));
        // districtName is omitted when it matches the city name, e.g. when both resolve to the
        // same string, so the region is not given twice.
        if (!TextUtils.equals(ct, district)) {
            region.put("districtName", StringUtil.emptyIfBlank(district));
        }
        region.put("provinceName", StringUtil.emptyIfBlank(pt));
        postData.put("region", region);
        // Asks for four module types in one request.
        List<String> types = new ArrayList<>();
        types.add("king");
        types.add("allService");
        types.add("banner");
        types.add("dialog");
        postData.put("types", types);
        params.put("postData", postData);
        params.put("apiVersion", "5.18.0");
        params.put("channel", "app");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance(9)
                .createService(BeautyService.class)
                .getBeautyIndexModuleConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void fetchUserEnterpriseInfo(Activity activity, BaseMaybeObserver<BeautyUserEnterpriseInfo> observer) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> postData = new HashMap<>();
        params.put("apiVersion", "5.18.0");
        params.put("channel", "app");
        postData.put("userId", UserUtil.getInstance().getUserId((Context) activity));
        params.put("postData", postData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance(9)
                .createService(BeautyService.class)
                .getBeautyUserEnterpriseInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void fetchMemberGrowthFlag(final INetResultCallBack<Boolean> callBack) {
        if (configSwitchState == 1) {
            callBack.onResult(false);
        } else if (configSwitchState == 2) {
            callBack.onResult(true);
        } else if (configSwitchState == 0) {
            RetrofitManager.getInstance(1)
                    .createService(BeautyService.class)
                    .getBeautyConfigSwitch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        protected void onResponse(boolean isSuccess, ResponseBody responseBody) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                // Only a Data value of exactly "new" caches true; a missing key or
                                // any other value caches false.
                                if (jsonObject.containsKey("Data") && TextUtils.equals(jsonObject.getString("Data"), "new")) {
                                    configSwitchState = 2;
                                    callBack.onResult(true);
                                } else {
                                    configSwitchState = 1;
                                    callBack.onResult(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body that cannot be read or parsed resets the state to 0, so
                                // the next call asks the server again, and reports false.
                                configSwitchState = 0;
                                callBack.onResult(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            configSwitchState = 0;
                            // A network error also resets the state to 0, so the next call
                            // retries, but it reports true.
                            callBack.onResult(true);
                        }
                    });
        }
    }


}
