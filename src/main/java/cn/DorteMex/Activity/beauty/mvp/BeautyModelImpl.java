/*
 * Builds and sends the network requests behind the beauty-service screens: the new-homepage
 * switch, homepage module and beauty configs, annual cards, enterprise info, coupons and order
 * submission. Each method gathers inputs from the device location, the signed-in user or the
 * current car and serializes them as JSON or a form map. It then subscribes the caller's observer
 * or callback to a Retrofit call that runs on the io scheduler and reports on the Android main
 * thread. The only mutable state shared across calls is the cached switch result.
 */
package cn.DorteMex.Activity.beauty.mvp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.ValueCallback2;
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
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.ZenbeDexOemUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.DistanceUtil2;
import cn.DorteMex.util.ObservableTransformers;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class BeautyModelImpl implements BeautyStoresActionDataSource {
    /**
     * Only loadBeautyConfig uses it, binding that request to the screen's lifecycle through
     * BaseObserverSchedulers; the other requests are not tied to it.
     */
    private LifecycleBinder lifecycle;
    /**
     * Used for location name lookups, the user's stored details and the black box value sent with
     * orders.
     */
    private Context context;
    /**
     * Current car read once in the constructor, so loadBeautyConfig sends the car selected when
     * this object was made; commitOrder2 reads the current car again instead.
     */
    private PriviRaDetailModel carModel;

    /**
     * 美容新首页开关
     * <p>
     * 0 没请求过接口
     * 1 老版本
     * 2 新版本
     */
    private int configSwitchState;

    /***
     *  美容  模块开关是否开启的回调
     *
     *  1 老版本
     *  2 新版本
     *
     */
    @Override
    public void checkCardEligibility(ValueCallback2<Boolean> callback) {
        // A cached result is answered at once on the calling thread, with no request.
        if (configSwitchState == 1) {
            callback.onValue(false);
        } else if (configSwitchState == 2) {
            callback.onValue(true);
        } else if (configSwitchState == 0) {
            // State 0 sends the request; the state changes only when the reply arrives, so calls
            // made before then each send their own request.
            RetrofitManager.getInstance(1).createService(BeautyService.class)
                    .getBeautyConfigSwitch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        protected void onResponse(boolean isSuccess, ResponseBody responseBody) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                // Only a Data value of exactly "new" selects the new version; any
                                // other value or a missing key caches the old version, so later
                                // calls skip the network.
                                if (jsonObject.containsKey("Data") && TextUtils.equals(jsonObject.getString("Data"), "new")) {
                                    configSwitchState = 2;
                                    callback.onValue(true);
                                } else {
                                    configSwitchState = 1;
                                    callback.onValue(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An unreadable body keeps the state at 0 so the next call asks
                                // again, while this caller is told false.
                                configSwitchState = 0;
                                callback.onValue(false);
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request also keeps state 0 for a retry, but this caller is
                            // told true, unlike the parse failure above.
                            configSwitchState = 0;
                            callback.onValue(true);
                        }
                    });
        }
    }


    /**
     * Reading the current car here fixes carModel for this object's lifetime.
     */
    public BeautyModelImpl(LifecycleBinder lifecycle, Context context) {
        this.lifecycle = lifecycle;
        this.context = context;
        this.carModel = ModelsManager.getInstance().getCurrentCar();
    }

    @Override
    public void loadIndexModuleConfig(BaseMaybeObserver<BeautyIndexModuleConfig> observer) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> postDataMap = new HashMap<>();
        HashMap<String, String> regionMap = new HashMap<>();
        String province = LocationUtil2.getProvince(context, LocationHelper.getProvince());
        String city = LocationUtil2.getCity(context, LocationHelper.getCity());
        String district = LocationUtil2.getDistrict(context, LocationHelper.getAddress());
        regionMap.put("cityName", CarTextUtils.emptyIfBlank(city));
        // When the district resolves to the same name as the city, for example both "X", only
        // cityName and provinceName are sent; two nulls also count as equal and drop districtName.
        if (!TextUtils.equals(city, district)) {
            regionMap.put("districtName", CarTextUtils.emptyIfBlank(district));
        }
        regionMap.put("provinceName", CarTextUtils.emptyIfBlank(province));

        postDataMap.put("region", regionMap);

        // These four module types are requested together in one call.
        ArrayList<String> types = new ArrayList<>();
        types.add("king");
        types.add("allService");
        types.add("banner");
        types.add("dialog");

        postDataMap.put("types", types);

        paramsMap.put("postData", postDataMap);
        paramsMap.put("apiVersion", "6.13.5");
        paramsMap.put("channel", "app");
        // fastjson serializes the nested maps and list into one JSON object.
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(paramsMap).toString());

        RetrofitManager.getInstance(9).createService(BeautyService.class)
                .getBeautyIndexModuleConfig(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    @Override
    public void fetchAnnualCard(Activity activity, String shopId, String vehicleId, List<String> pids, StoreCouponData couponBean, BaseObserver<BeautyAnnualCardBean> observer) {

        Request request = new Request<>();
        request.setChannel("Android");
        request.setData("shopId", shopId);
        request.setData("vehicleId", vehicleId);
        request.setData("pids", pids);

        RetrofitManager.getInstance(9).createService(StoreService.class).getGateWayBeautyAnnualCard(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void loadUserEnterpriseInfo(Activity activity, BaseMaybeObserver<BeautyUserEnterpriseInfo> observer) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> postDataMap = new HashMap<>();
        paramsMap.put("apiVersion", "6.13.5");
        paramsMap.put("channel", "app");
        postDataMap.put("userId", UserUtil.getInstance().getUserId(activity));
        paramsMap.put("postData", postDataMap);

        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(paramsMap).toString());

        RetrofitManager.getInstance(9).createService(BeautyService.class)
                .getBeautyUserEnterpriseInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void loadBeautyConfig(MaybeObserver<BeautyConfig> observable) {
        Gson serializer = new Gson();
        HashMap<String, String> paramsMap = new HashMap<>();
        String province = LocationUtil2.getProvince(context, LocationHelper.getProvince());
        String city = LocationUtil2.getCity(context, LocationHelper.getCity());
        String district = LocationUtil2.getDistrict(context, LocationHelper.getAddress());
        paramsMap.put("Province", CarTextUtils.emptyIfBlank(province));
        paramsMap.put("City", CarTextUtils.emptyIfBlank(city));
        paramsMap.put("District", CarTextUtils.emptyIfBlank(district));
        if (carModel != null) {
            paramsMap.put("VehicleId", carModel.getVehicleID());
        }
        paramsMap.put("Version", AppContextHolder.getVersionName());
        paramsMap.put("Channel", "android");
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), serializer.toJson(paramsMap));

        // applySchedulers binds the call to the lifecycle; the inner observer then adapts
        // BaseObserver callbacks to the caller's MaybeObserver.
        RetrofitManager.getInstance(1).createService(BeautyService.class)
                .getBeautyConfig("/Beautify/GetBeautyConfig", request)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(lifecycle))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyConfig>() {

                    // Successful replies reach the caller through onSuccess; a failed request is
                    // passed on through onError.
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyConfig resultBean) {
                        if (isSuccess) {
                            observable.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        observable.onError(e);
                    }

                });
    }


    @Override
    public void fetchAnnualCardDirect(Activity activity, String shopId, String vehicleId, List<String> pids, StoreCouponData data, BaseObserver<BeautyAnnualCardBean> observer) {
        BeautyAnnualCardRequest request = new BeautyAnnualCardRequest(shopId, vehicleId, pids);
        Gson serializer = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), serializer.toJson(request));
        RetrofitManager.getInstance(1).createService(StoreService.class).getProductsBeautyAnnualCard(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void commitOrder2(BeautyHomeActivity homeActivity, BeautyStores.ShopsEntity.ShopEntity shopEntity, StoreCoupon coupon, StoreBeautify pageBeautify, BaseMaybeObserver<StoreOrderData> observer) {

        JSONObject jsonObject = new JSONObject();

        String phone = UserUtil.a().f(context);
        String userName = UserUtil.a().h(context, "username");
        jsonObject.put("Name", userName == null ? "" : userName);
        jsonObject.put("DeviceId", DeviceUtil.getInstance().getDeviceId());
        // A null shop or coupon still produces an order body, with an empty ShopID or ProofId.
        jsonObject.put("ShopID", shopEntity == null ? "" : shopEntity.getShopId());
        jsonObject.put("OrderChannel", "8手机");
        jsonObject.put("City", "");
        jsonObject.put("lnt", LocationHelper.getLongitude());
        jsonObject.put("lat", LocationHelper.getLatitude());
        // ProofId defaults to the coupon's code, and the distance check below may clear it.
        String ruleCode = coupon == null ? "" : coupon.getCode();
        //按距离计算有效性 改变规则码
        if (shopEntity != null && coupon != null) {
            double limitDistance = coupon.getLimitDistance();
            // The distance rule applies only when the coupon sets a positive limit and its rule id
            // is one of the three listed.
            if (limitDistance > 0) {
                //42 44 46 按距离计算有效
                String ruleId = coupon.getRuleId();
                if (TextUtils.equals(ruleId, "42") ||
                        TextUtils.equals(ruleId, "44") ||
                        TextUtils.equals(ruleId, "46")) {
                    double lat = shopEntity.getLatitude();
                    double lng = shopEntity.getLongitude();
                    String distance = DistanceUtil2.getDistanceToCurrent(lat + "", lng + "");
                    // For example, a limit of 5 with a distance of "7.2" gives 7.2 > 5, so ProofId
                    // is sent empty; an empty distance string clears it too.
                    if (TextUtils.isEmpty(distance) || Double.parseDouble(distance) > limitDistance) {
                        ruleCode = "";
                    }
                }
            }
        }
        jsonObject.put("ProofId", ruleCode);
        jsonObject.put("PayMothed", "4");
        jsonObject.put("Remark", "");
        jsonObject.put("Cellphone", phone);

        JSONObject aBean = new JSONObject();
        // With no page product the entry stays an empty object, yet OrderList still holds exactly
        // one entry.
        if (pageBeautify != null) {
            aBean.put("ProductId", pageBeautify.getPid());
            aBean.put("Quantity", 1);
            aBean.put("TypeName", CarTextUtils.emptyIfBlank(pageBeautify.getSalesStrategyType()));
            aBean.put("ActivityId", CarTextUtils.emptyIfBlank(pageBeautify.getActivityId()));
        }

        ArrayList<JSONObject> objects = new ArrayList<>();
        objects.add(aBean);
        // Round-tripping through a JSON string turns the list into a fastjson JSONArray.
        jsonObject.put("OrderList", JSON.parseArray(JSON.toJSONString(objects)));

        jsonObject.put("Channal", "ZenbeDexAndroid");
        jsonObject.put("black_box", ZenbeDexOemUtil.getBlackBox(context));
        JSONObject carJsonObj = null;
        // Reads the current car again, shadowing the field, so the order carries the car selected
        // at submit time.
        PriviRaDetailModel carModel = ModelsManager.getInstance().getCurrentCar();
        if (carModel != null) {

            // carJsonObj stays null when no car is selected, and that null is what goes under
            // defaultCar.
            carJsonObj = new JSONObject();
            String productID = carModel.getVehicleID();
            String nianJia = carModel.getNian();
            String nextXiaoBiao = carModel.getPaiLiang();
            String liJian = carModel.getLiYangID();
            String liJianName = carModel.getLiYangName();
            String tid = carModel.getTID();
            String vehicle = carModel.getVehicleName();
            String vehicleId = carModel.getPKID();
            String vehicleBrand = carModel.getBrand();
            String carNumber = carModel.getCarNumber();


            String onRoadMonth = carModel.getOnRoadMonth();
            String tripDistance = carModel.getTripDistance();


            carJsonObj.put("ProductID", productID);
            carJsonObj.put("Vehicle", vehicle);
            carJsonObj.put("VehicleBrand", vehicleBrand);
            // A value such as "2018-06" gives BuyYear "2018" and BuyMonth "06". A string ending in
            // "-" gives an empty BuyMonth.
            if (onRoadMonth != null && onRoadMonth.contains("-")) {
                String[] arr = onRoadMonth.split("-", -1);
                carJsonObj.put("BuyYear", arr[0]);
                carJsonObj.put("BuyMonth", arr[1]);
            }
            // TotalMileage is sent only when the text parses to a nonzero int, e.g. "12000"; "0"
            // or "12.5" leave it out, and a null value sends an empty string.
            if (tripDistance != null) {
                int distance = 0;
                try {
                    distance = Integer.parseInt(tripDistance);
                } catch (Exception e) {
                }
                if (distance != 0) {
                    carJsonObj.put("TotalMileage", tripDistance);
                }
            } else {
                carJsonObj.put("TotalMileage", "");
            }


            carJsonObj.put("Nian", nianJia == null ? "" : nianJia);
            carJsonObj.put("PaiLiang", nextXiaoBiao == null ? "" : nextXiaoBiao);

            carJsonObj.put("LiYangID", liJian == null ? "" : liJian);
            carJsonObj.put("LiYangName", liJianName == null ? "" : liJianName);

            carJsonObj.put("TID", tid == null ? "" : tid);
            carJsonObj.put("CarId", vehicleId == null ? "" : vehicleId);
            carJsonObj.put("carNumber", carNumber == null ? "" : carNumber);
            carJsonObj.put("OnRoadMonth", onRoadMonth == null ? "" : onRoadMonth);
        }
        jsonObject.put("defaultCar", carJsonObj);
        HashMap<String, String> map = new HashMap<>();
        map.put("jsonStr", jsonObject.toString());


        RetrofitManager.getInstance(1).createService(StoreService.class)
                .commitOrder(map)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(o -> {
                    Throwable throwable = CustomException.handleException(o);
                    return Observable.error(throwable);
                })
                .filter(new ObservableTransformers.NonNullPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {

                    @Override
                    protected void onResponse(boolean isSuccess, StoreOrderData data) {
                        // This branch forwards successful replies only; an unsuccessful reply is
                        // not passed on from here.
                        if (isSuccess) {
                            observer.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller is notified before BaseObserver's own error handling runs.
                        observer.onError(e);
                        super.onError(e);
                    }
                });

    }


    @Override
    public void fetchCouponData(Activity activity, String shopId, StoreBeautify pageBeautify, MaybeObserver<StoreCouponData> observable) {
        HashMap<String, String> paramsMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        // For product id "P1" the products parameter becomes {"P1":"1"}.
        jsonObject.put(pageBeautify.getPid(), "1");

        paramsMap.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        paramsMap.put("userid", CarTextUtils.emptyIfBlank(UserUtil.getInstance().getUserId(activity)));
        paramsMap.put("products", "" + jsonObject);
        // Only this exact car-wash product id selects the first order type; every other product id
        // is sent with the second.
        paramsMap.put("orderType", TextUtils.equals("FU-CARWASHING-XICHE|1", pageBeautify.getPid()) ? "6美容" : "团购");
        paramsMap.put("beautySalesStrategyType", CarTextUtils.emptyIfBlank(pageBeautify.getSalesStrategyType()));
        paramsMap.put("ActivityId", CarTextUtils.emptyIfBlank(pageBeautify.getActivityId()));
        paramsMap.put("Channel", "8手机");
        BeautyService service = RetrofitManager.getInstance(1).createService(BeautyService.class);
        Maybe<StoreCouponData> source = service.getCouponData(paramsMap)
                .subscribeOn(Schedulers.io());
        source.observeOn(AndroidSchedulers.mainThread()).subscribe(observable);

    }
}
