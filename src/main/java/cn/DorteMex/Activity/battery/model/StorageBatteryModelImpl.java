/*
 * Sends the battery screen's network requests and turns each reply into one StorageBatteryListener
 * callback, or a boolean BatterySwitchCallback result for the page switch. Most methods call
 * onStart(requestCode), build a query map or a JSON body with Gson or org.json, pick a Retrofit
 * instance, run the call on the io scheduler, end it when the activity is destroyed and deliver on
 * the Android main thread. The o2oSiteActive field is refreshed from SetInitDate.configure inside
 * every method that reads it, just before choosing between instance 10 and instance 1. A
 * successful reply goes to the matching callback and a failed one to onFailed(requestCode), with
 * the exceptions noted per method.
 */
package cn.DorteMex.Activity.battery.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPriceBean;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.PostJasonData2;
import cn.DorteMex.Activity.battery.entity.PostJasonData4;
import cn.DorteMex.Activity.battery.entity.PostVehicle;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.listener.StorageBatteryListener;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.initconfig.SetInitDate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.shared.util.helper.ApiHelper;

public class StorageBatteryModelImpl implements StorageBatteryModel {
    /**
     * Holds the value of getNewO2OSiteActive(); 1 routes a request to Retrofit instance 10, any
     * other value to instance 1. Every method that reads it sets it first, so a value left by an
     * earlier call never picks the instance.
     */
    int o2oSiteActive;

    @Override
    public void loadLocationData(BaseRxActivity activity, int requestCode, StorageBatteryListener listener) {
        // onStart comes before the request is built; the reply then goes to onLocationData on
        // success or to onFailed with the same requestCode.
        listener.onStart(requestCode);
        // Empty map: this request adds no query parameters of its own.
        HashMap<String, String> param = new HashMap<>();
        // ApiHelper.withContext wraps the call made on instance 1, bindUntilEvent(DESTROY) stops
        // delivery once the activity is destroyed, and observeOn runs the callbacks on the main
        // thread so the listener may touch views.
        ApiHelper
                .withContext(activity, RetrofitManager.getInstance(1)
                        .createService(StorageBatteryService.class)
                        .getLocationData(param)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProvinceListData>() {
                    @Override
                    protected void onResponse(boolean success, ProvinceListData queryH5UrlData) {
                        if (success) {
                            listener.onLocationData(queryH5UrlData);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadBatteryProperty(BaseRxActivity activity, int requestCode, PriviRaDetailModel priviRaDetailModel,
                                    String provinceId, String cityId, String regionId, String mobile, StorageBatteryListener listener) {
        listener.onStart(requestCode);
        // Read again on every call, so a change to the config flag takes effect on the next
        // request.
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();

        // null, "" and the text "null" in any case, e.g. "NULL", all become "" before being sent;
        // isEmpty is checked first, so a null mobile never reaches equalsIgnoreCase.
        if (TextUtils.isEmpty(mobile) || mobile.equalsIgnoreCase("null")) {
            mobile = "";
        }

        Gson gson = new Gson();
        // The vehicle's property list is parsed through JaldaTiaDataUtil before being placed in
        // PostVehicle.
        List<PropertyList> propertyList = JaldaTiaDataUtil.parsePropertyList(priviRaDetailModel.getPropertyList());
        // This request uses the eight-argument PostVehicle with brand, vehicle name and LiYang
        // name; the coupon and upgrade requests send only getNian, getPaiLiang, TID, vehicle ID
        // and properties.
        PostJasonData postJasonData = new PostJasonData(new PostVehicle(
                priviRaDetailModel.getNian(),
                priviRaDetailModel.getPaiLiang(),
                priviRaDetailModel.getTID(),
                priviRaDetailModel.getVehicleID(),
                priviRaDetailModel.getBrand(),
                priviRaDetailModel.getVehicleName(),
                priviRaDetailModel.getLiYangName(),
                propertyList),
                provinceId,
                cityId,
                regionId,
                ApiHelper.concat(mobile, ""));
        // The Gson form of PostJasonData is sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(postJasonData));

        // Example: flag 1 gives instance 10; 0 or any other value gives instance 1.
        int domain = o2oSiteActive == 1 ? 10 : 1;
        // This call uses a plain Observer, not ApiHelper.withContext. A network error builds
        // a message and sends onFailed, so the screen is told the load stopped.
        RetrofitManager.getInstance(domain).createService(StorageBatteryService.class)
                .postBatteryProperty(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(observable -> observable)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBatteryProperty>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // No success check here: every parsed ResponseBatteryProperty is handed on, so
                    // the listener must judge its content.
                    @Override
                    public void onNext(ResponseBatteryProperty responseBatteryProperty) {
                        listener.onBatteryProperty(responseBatteryProperty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder(">>>>  getBatteryProperty  onError: ")
                                .append(e.getMessage())
                                .toString();
                        listener.onFailed(requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadCarDisplacement(BaseRxActivity activity, int requestCode, String vehicleId, StorageBatteryListener listener) {
        listener.onStart(requestCode);
        HashMap<String, String> param = new HashMap<>();
        // The vehicle ID goes out under the key VehicleID on instance 2, which does not depend on
        // the site flag.
        param.put("VehicleID", vehicleId);
        ApiHelper
                .withContext(activity, RetrofitManager.getInstance(2)
                        .createService(StorageBatteryService.class)
                        .getCarDisplacementData(param)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CarDisplacementData>() {
                    @Override
                    protected void onResponse(boolean success, CarDisplacementData carDisplacementData) {
                        if (success) {
                            listener.onCarDisplacement(carDisplacementData);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadCouponPrice(BaseRxActivity activity, int requestCode, String pids, StorageBatteryListener listener) {
        listener.onStart(requestCode);
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();

        Gson gson = new Gson();
        // pids must be a JSON array of strings, e.g. ["P1","P2"] becomes a two-item list wrapped
        // by PostJasonData4; malformed text throws here, after onStart has run and before any
        // request is made.
        List<String> products = gson.fromJson(pids, new TypeToken<List<String>>() {
        }.getType());
        PostJasonData4 postJasonData = new PostJasonData4(products);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(
                postJasonData));
        int domain = o2oSiteActive == 1 ? 10 : 1;
        ApiHelper
                .withContext(activity, RetrofitManager.getInstance(domain)
                        .createService(StorageBatteryService.class)
                        .postBatteryCouponPrice(requestBody)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BatteryCouponPrice>() {
                    @Override
                    protected void onResponse(boolean success, BatteryCouponPrice carDisplacementData) {
                        if (success) {
                            listener.onCouponPrice(carDisplacementData);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadLevelUpBattery(BaseRxActivity activity, int requestCode, PriviRaDetailModel priviRaDetailModel,
                                   String provinceId, String cityId, String regionId, String mobile, StorageBatteryListener listener) {
        listener.onStart(requestCode);

        Gson gson = new Gson();
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();
        // Parsed before the try, so an error here is not caught by the handler below.
        List<PropertyList> propertyList = JaldaTiaDataUtil.parsePropertyList(priviRaDetailModel.getPropertyList());
        try {
            // Here the mobile argument is read as a JSON string array and sent as the products
            // list, e.g. ["A"] sends one product.
            List<String> products = gson.fromJson(mobile, new TypeToken<List<String>>() {
            }.getType());

            // PostJasonData2 takes the five-argument PostVehicle, the region IDs and the products,
            // with no phone number.
            PostJasonData2 postJasonData = new PostJasonData2(new PostVehicle(
                    priviRaDetailModel.getNian(),
                    priviRaDetailModel.getPaiLiang(),
                    priviRaDetailModel.getTID(),
                    priviRaDetailModel.getVehicleID(),
                    propertyList),
                    provinceId,
                    cityId,
                    regionId,
                    products);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(postJasonData));
            int domain = o2oSiteActive == 1 ? 10 : 1;
            // Errors from the request reach onError, so a failed upgrade lookup gives an
            // onFailed callback.
            RetrofitManager.getInstance(domain).createService(StorageBatteryService.class)
                    .postLevelUpBattery(requestBody)
                    .subscribeOn(Schedulers.io())
                    .replay(observable -> observable)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LevelUpProductList>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(LevelUpProductList levelUpProductList) {
                            // Passes requestCode back so the caller can match this reply to the
                            // lookup that asked for it.
                            listener.onLevelUpBattery(requestCode, levelUpProductList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onFailed(requestCode);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // An exception inside the try, such as malformed JSON, is only logged; no listener
            // callback follows the earlier onStart.
            ApiHelper
                    .logException(e, new StringBuilder(">>>> getLevelUpBattery Exception : "));
        }
    }

    @Override
    public void clickForPromotion(BaseRxActivity activity, int requestCode, String ruleGuid, StorageBatteryListener listener) {
        listener.onStart(requestCode);

        HashMap<String, String> param = new HashMap<>();

        // The rule GUID is sent under the key getRuleGuid.
        param.put("getRuleGuid", ruleGuid);
        // ApiHelper.putAndCreateService receives the map, the channel key with its value, and 1,
        // and returns the service used below.
        StorageBatteryService service = ApiHelper.putAndCreateService(param, "channel", "8手机", 1, StorageBatteryService.class);
        ApiHelper
                .withContext(activity, service.postClickForPromotion(param)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean success, BaseBean baseBean) {
                        // The success flag is ignored: onClickForPromotion gets the BaseBean on
                        // both outcomes and this method never sends onFailed.
                        listener.onClickForPromotion(baseBean);
                    }
                });
    }

    @Override
    public void loadBatteryCoupon(BaseRxActivity activity, int requestCode, PriviRaDetailModel priviRaDetailModel, String provinceId,
                                  String cityId, String regionId, String mobile, int couponType, StorageBatteryListener listener) {
        listener.onStart(requestCode);
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();
        // Same phone normalisation as in loadBatteryProperty.
        if (TextUtils.isEmpty(mobile) || mobile.equalsIgnoreCase("null")) {
            mobile = "";
        }

        Gson gson = new Gson();
        List<PropertyList> propertyList = JaldaTiaDataUtil.parsePropertyList(priviRaDetailModel.getPropertyList());
        // Same body shape as loadBatteryProperty, but with the five-argument PostVehicle and
        // couponType added as text, e.g. 3 becomes "3".
        PostJasonData postJasonData = new PostJasonData(new PostVehicle(
                priviRaDetailModel.getNian(),
                priviRaDetailModel.getPaiLiang(),
                priviRaDetailModel.getTID(),
                priviRaDetailModel.getVehicleID(),
                propertyList),
                provinceId,
                cityId,
                regionId,
                ApiHelper.concat(mobile, ""),
                String.valueOf(couponType));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(postJasonData));
        int domain = o2oSiteActive == 1 ? 10 : 1;
        ApiHelper
                .withContext(activity, RetrofitManager.getInstance(domain)
                        .createService(StorageBatteryService.class)
                        .postBatteryCouponData(requestBody)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BatteryCouponData>() {
                    @Override
                    protected void onResponse(boolean success, BatteryCouponData couponData) {
                        if (success) {
                            listener.onBatteryCoupon(requestCode, couponData);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadBatteryPromotion(BaseRxActivity activity, int requestCode, String mActivityId, StorageBatteryListener listener) {
        listener.onStart(requestCode);
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();
        // A raw HashMap from ApiHelper.newMap seeded with activityId; the channel value is added
        // next.
        HashMap param = ApiHelper.newMap("activityId", mActivityId);
        param.put("channel", "8手机");
        int domain = o2oSiteActive == 1 ? 10 : 1;
        ApiHelper
                .withContext(activity, RetrofitManager.getInstance(domain)
                        .createService(StorageBatteryService.class)
                        .getBatteryPromotion(param)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponActivityData>() {
                    @Override
                    protected void onResponse(boolean success, CouponActivityData data) {
                        if (success) {
                            // A successful reply with a null body still ends in onFailed; with a
                            // body, only its BatteryCoupon part is passed on.
                            if (data != null) {
                                BatteryCouponEntity couponEntity = data.getBatteryCoupon();
                                listener.onBatteryPromotion(couponEntity);
                            } else {
                                listener.onFailed(requestCode);
                            }
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadAccountPrice(BaseRxActivity activity, int requestCode, JSONArray products, StorageBatteryListener listener) {
        // Unlike the other methods, the body {"Pids": products} is built before onStart.
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();
        JSONObject postJason = new JSONObject();
        try {
            postJason.put("Pids", products);
        } catch (JSONException e) {
            // If put throws, the listener gets onFailed with no preceding onStart and no request
            // is sent.
            listener.onFailed(requestCode);
            LogUtil.b(e.getMessage());
            return;
        }
        listener.onStart(requestCode);
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJason.toString());
        int domain = o2oSiteActive == 1 ? 10 : 1;
        ApiHelper
                .withContext(activity, RetrofitManager.getInstance(domain)
                        .createService(StorageBatteryService.class)
                        .postBatteryAccountPriceBean(postBody)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BatteryAccountPriceBean>() {
                    @Override
                    protected void onResponse(boolean success, BatteryAccountPriceBean bean) {
                        // Needs both the success flag and a non-null bean; only getAccountPrice()
                        // reaches the listener.
                        if (success && bean != null) {
                            listener.onAccountPrice(bean.getAccountPrice());
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * The battery list's page switch (scene "batteryListRN"); only a successful reply with
     * switchValue 1 counts as switched on.
     */
    @Override
    public void loadBatterySwitch(cn.DorteMex.Activity.battery.BatterySwitchCallback callback) {
        // The body is {"sceneString":"batteryListRN"}, serialised by Gson.
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("sceneString", "batteryListRN");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bodyParams));
        // Instance 9 is fixed here, and the chain has no withContext or lifecycle binding, so the
        // callback runs whenever the reply arrives, tied to no activity.
        RetrofitManager.getInstance(9).createService(StorageBatteryService.class)
                .getStorageBatteryAB(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<cn.DorteMex.domain.Response<cn.DorteMex.Activity.battery.entity.StorageBatteryABData>>() {
                    @Override
                    protected void onResponse(boolean success, cn.DorteMex.domain.Response<cn.DorteMex.Activity.battery.entity.StorageBatteryABData> data) {
                        // Each null step is checked before getSwitchValue is read, so a reply
                        // without data gives false instead of throwing.
                        callback.onSwitch(success && data != null && data.getData() != null && data.getData().getSwitchValue() == 1);
                    }
                });
    }

    @Override
    public void loadBatteryLogistics(BaseRxActivity activity, StorageBatteryListener listener) {
        // Sends no parameters and has no requestCode; unlike the other listener methods it never
        // calls onStart.
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();
        int domain = o2oSiteActive == 1 ? 10 : 1;
        ApiHelper
                .withContext(activity, RetrofitManager.getInstance(domain)
                        .createService(StorageBatteryService.class)
                        .getBatteryLogistics()
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BatteryLogisticsData>() {
                    @Override
                    protected void onResponse(boolean success, BatteryLogisticsData logisticsData) {
                        // The success flag is not checked, so onBatteryLogistics receives the
                        // result on both outcomes and onFailed is never sent.
                        listener.onBatteryLogistics(logisticsData);
                    }
                });
    }
}
