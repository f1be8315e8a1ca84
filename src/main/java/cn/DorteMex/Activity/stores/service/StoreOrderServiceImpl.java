/*
 * Sends store order requests through Retrofit services and reports each outcome to a
 * StoreOrderListener. Most methods first call listener.onStart, then build parameters as a flat
 * map, a JSON body, or a single jsonStr field holding a JSON document, and finally map the
 * response to onFailed or one result callback. submitNewOrder and both order commits convert
 * errors with CustomException.handleException, so a CustomApiException can reach
 * onShowErrorDialog. The two coupon loaders share one parameter layout. The two commit methods
 * share one body layout and differ only in where the product fields come from.
 */
package cn.DorteMex.Activity.stores.service;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.stores.callback.StoreOrderListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ObservableTransformers;
import cn.DorteMex.util.ZenbeDexOemUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.customConvert.CustomApiException;
import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each request is subscribed on Schedulers.io() and observed on the Android main thread, so every
 * listener callback below runs on the main thread.
 */
public class StoreOrderServiceImpl implements StoreOrderService {

    /**
     * Requests the coupons usable for one product at a shop. productBean must be non-null, since
     * its pid is read at once. onLoadCouponData fires only for a successful, non-null result, and
     * anything else reports onFailed with the same requestType.
     */
    @Override
    public void loadCouponData(Activity activity, int requestType, String shopId, BeautyItem.ProductBean productBean, StoreOrderListener listener) {
        listener.onStart(requestType);
        HashMap maps = new HashMap<>();
        JSONObject object = new JSONObject();
        // products is a JSON object keyed by product id with quantity "1", sent as its string
        // form; for a pid P the field becomes {"P":"1"}.
        object.put(productBean.getPid(), "1");
        maps.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        maps.put("userid", UserUtil.getInstance().getUserId(activity));
        maps.put("products", object + "");
        // orderType is chosen by exact pid match: only the one literal pid gets the first literal,
        // and every other pid, including null, gets the second.
        maps.put("orderType", TextUtils.equals("FU-CARWASHING-XICHE|1", productBean.getPid()) ? "6美容" : "团购");
        // Concatenating with an empty string sends the strategy type as text whatever its Java
        // type.
        maps.put("beautySalesStrategyType", productBean.getSalesStrategyType() + "");
        maps.put("ActivityId", CarTextUtils.emptyIfBlank(productBean.getActivityId()));

        maps.put("Channel", "8手机");
        // replay is given a CustomFunction built from the activity as its selector, so the stream
        // observed below is whatever that function returns.
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .getCouponData(maps)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCouponData>() {
                    @Override
                    protected void onResponse(boolean success, StoreCouponData data) {
                        if (!success || data == null) {// 请求失败
                            listener.onFailed(requestType);
                        } else {
                            listener.onLoadCouponData(data);
                        }
                    }
                });
    }

    /**
     * Posts the caller's map as a JSON body and returns the new order id. Unlike the other
     * listener-based methods it never calls listener.onStart, so any progress state is left to the
     * caller.
     */
    @Override
    public void submitNewOrder(Activity activity, int requestType, HashMap<String, Object> map, StoreOrderListener listener) {
        RequestBody body = StringUtils.buildJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .newCommitShopOrder(body)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(e -> { return Observable.error(CustomException.handleException(e)); })
                .filter(new ObservableTransformers.ObserverFilter<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<JsonElement>>() {
                    @Override
                    protected void onResponse(boolean success, Response<JsonElement> response) {
                        // Success needs data that is a JSON object with an orderId key. For
                        // example, data {"orderId":"A1"} yields onNewCommitOrder("A1"), while a
                        // JSON array or an object without orderId reports onFailed.
                        if (!success || response == null || response.getData() == null || !response.getData().isJsonObject()
                                || !response.getData().getAsJsonObject().has("orderId")) {// 请求失败
                            listener.onFailed(requestType);
                        } else {
                            listener.onNewCommitOrder(response.getData().getAsJsonObject().get("orderId").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first. The listener hears about
                        // the error only when it is a CustomApiException, through its display
                        // message; other errors produce no listener callback here.
                        super.onError(e);
                        if (e instanceof CustomApiException) {
                            CustomApiException apiException = (CustomApiException) e;
                            listener.onShowErrorDialog(apiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Same request as loadCouponData, with the pid, strategy type and activity id taken from a
     * StoreBeautify. Only the success flag is checked, so a successful response with null data
     * reaches onLoadCouponData as null.
     */
    @Override
    public void loadBeautifyCouponData(Activity activity, int requestType, String shopId, StoreBeautify beautify, StoreOrderListener listener) {
        listener.onStart(requestType);
        HashMap maps = new HashMap<>();
        JSONObject object = new JSONObject();
        object.put(beautify.getPid(), "1");
        maps.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        maps.put("userid", UserUtil.getInstance().getUserId(activity));
        maps.put("products", object + "");
        maps.put("orderType", TextUtils.equals("FU-CARWASHING-XICHE|1", beautify.getPid()) ? "6美容" : "团购");
        maps.put("beautySalesStrategyType", beautify.getSalesStrategyType() + "");
        maps.put("ActivityId", CarTextUtils.emptyIfBlank(beautify.getActivityId()));
        maps.put("Channel", "8手机");
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .getCouponData(maps)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCouponData>() {
                    @Override
                    protected void onResponse(boolean success, StoreCouponData data) {
                        if (!success) {// 请求失败
                            listener.onFailed(requestType);
                        } else {
                            listener.onLoadCouponData(data);
                        }
                    }
                });
    }

    /**
     * Builds and submits an order for one product. The body is a JSON document sent as the string
     * value of a single jsonStr form field. A null coupon sends an empty ProofId, and a null
     * productBean still sends an OrderList holding one empty object. Results go to onCommitOrder
     * or onFailed, and a CustomApiException also goes to onShowErrorDialog.
     */
    @Override
    public void commitOrder3(Activity activity, int requestType, String shopId, StoreCoupon coupon, BeautyItem.ProductBean productBean, StoreOrderListener listener) {
        listener.onStart(requestType);

        JSONObject bodyItem = new JSONObject();
        String cellPhone = UserUtil.getInstance().getPhone(activity);
        String userName = UserUtil.getInstance().getPreference(activity, "username");
        // Name falls back to an empty string when no username preference is stored, while
        // Cellphone is put exactly as getPhone returns it.
        bodyItem.put("Name", userName == null ? "" : userName);
        bodyItem.put("DeviceId", DeviceUtil.getInstance().getDeviceId());
        bodyItem.put("ShopID", CarTextUtils.emptyIfBlank(shopId));
        bodyItem.put("OrderChannel", "8手机");
        bodyItem.put("City", "");
        bodyItem.put("lnt", LocationHelper.getLongitude());
        bodyItem.put("lat", LocationHelper.getLatitude());
        bodyItem.put("ProofId", coupon == null ? "" : coupon.getCode());
        bodyItem.put("PayMothed", "4");
        bodyItem.put("Remark", "");
        bodyItem.put("Cellphone", cellPhone);

        JSONObject productItem = new JSONObject();
        if (productBean != null) {
            productItem.put("ProductId", productBean.getPid());
            // Quantity is fixed at 1, so each commit orders one unit of a single product.
            productItem.put("Quantity", 1);
            productItem.put("TypeName", productBean.getSalesStrategyType());
            productItem.put("ActivityId", productBean.getActivityId());
        }
        List<JSONObject> jsonList = new ArrayList<>();
        jsonList.add(productItem);
        // Serializing the list and parsing it back stores OrderList as a fastjson JSONArray of one
        // element rather than as a Java List.
        bodyItem.put("OrderList", JSON.parseArray(JSON.toJSONString(jsonList)));
        bodyItem.put("Channal", "ZenbeDexAndroid");
        bodyItem.put("black_box", ZenbeDexOemUtil.getBlackBoxIfEnabled(activity.getApplicationContext()));
        JSONObject carItem = null;
        // defaultCar stays null when ModelsManager has no current car; otherwise it is filled from
        // that car's fields.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            carItem = new JSONObject();

            String carID = currentCar.getVehicleID();
            String carName = currentCar.getVehicleName();
            String brand = currentCar.getBrand();

            String monthDate = currentCar.getOnRoadMonth();

            // ProductID, Vehicle and VehicleBrand are put exactly as the car returns them, null
            // included, unlike the defaulted fields further down.
            carItem.put("ProductID", carID);
            carItem.put("Vehicle", carName);
            carItem.put("VehicleBrand", brand);
            // BuyYear and BuyMonth are the parts before and after the first dash: "2018-07" gives
            // 2018 and 07. With limit -1 a trailing empty part is kept, so "2018-" gives an empty
            // BuyMonth, and index 1 exists whenever a dash is present.
            if (monthDate != null && monthDate.contains("-")) {
                carItem.put("BuyYear", monthDate.split("-", -1)[0]);
                carItem.put("BuyMonth", monthDate.split("-", -1)[1]);
            }
            String tripDistance = currentCar.getTripDistance();
            // TotalMileage has three outcomes. A null distance sends "", and a string that parses
            // to a non-zero int is sent as is. "0" or an unparsable value such as "12.5" leaves
            // the key out, because td stays 0 when parsing throws.
            if (tripDistance != null) {
                int td = 0;
                try {
                    td = Integer.parseInt(tripDistance);
                } catch (Exception e) {
                }
                if (td != 0) {
                    carItem.put("TotalMileage", tripDistance);
                }
            } else {
                carItem.put("TotalMileage", "");
            }
            String nian = currentCar.getNian();
            String paiLiang = currentCar.getPaiLiang();
            String liYangID = currentCar.getLiYangID();
            String liYangName = currentCar.getLiYangName();
            String tID = currentCar.getTID();
            String carId = currentCar.getPKID();
            String carNumber = currentCar.getCarNumber();

            // Each of these car fields becomes an empty string when null, so all of these keys are
            // present whenever a current car exists.
            carItem.put("Nian", nian == null ? "" : nian);
            carItem.put("PaiLiang", paiLiang == null ? "" : paiLiang);
            carItem.put("LiYangID", liYangID == null ? "" : liYangID);
            carItem.put("LiYangName", liYangName == null ? "" : liYangName);
            carItem.put("TID", tID == null ? "" : tID);
            carItem.put("CarId", carId == null ? "" : carId);
            carItem.put("carNumber", carNumber == null ? "" : carNumber);
            carItem.put("OnRoadMonth", monthDate == null ? "" : monthDate);
        }
        bodyItem.put("defaultCar", carItem);

        // The whole order document travels as one string under jsonStr, not as separate form
        // fields.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("jsonStr", bodyItem.toString());
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .commitOrder(maps)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(e -> { return Observable.error(CustomException.handleException(e)); })
                .filter(new ObservableTransformers.ObserverFilter<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {
                    @Override
                    protected void onResponse(boolean success, StoreOrderData data) {
                        // Only the success flag is checked, and data is forwarded to onCommitOrder
                        // without a null check.
                        if (!success) {// 请求失败
                            listener.onFailed(requestType);
                        } else {
                            listener.onCommitOrder(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof CustomApiException) {
                            CustomApiException apiException = (CustomApiException) e;
                            listener.onShowErrorDialog(apiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Passes the caller's observer straight to the switch request, with no listener, no error
     * conversion and no filter, so the observer sees every outcome as delivered.
     */
    @Override
    public void fetchCreateShopOrderSwitch(BaseObserver<Response<Boolean>> observer) {
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getCreateShopOrderSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same order body and submission as commitOrder3, with ProductId, TypeName and ActivityId
     * taken from a StoreBeautify; a null beautify leaves the single OrderList entry empty. The two
     * methods build their bodies separately, so a field added to one does not appear in the other.
     */
    @Override
    public void commitBeautifyOrder(Activity activity, int requestType, String shopId, StoreCoupon coupon, StoreBeautify beautify, StoreOrderListener listener) {
        listener.onStart(requestType);

        JSONObject bodyItem = new JSONObject();
        String cellPhone = UserUtil.getInstance().getPhone(activity);
        String userName = UserUtil.getInstance().getPreference(activity, "username");
        bodyItem.put("Name", userName == null ? "" : userName);
        bodyItem.put("DeviceId", DeviceUtil.getInstance().getDeviceId());
        bodyItem.put("ShopID", CarTextUtils.emptyIfBlank(shopId));
        bodyItem.put("OrderChannel", "8手机");
        bodyItem.put("City", "");
        bodyItem.put("lnt", LocationHelper.getLongitude());
        bodyItem.put("lat", LocationHelper.getLatitude());
        bodyItem.put("ProofId", coupon == null ? "" : coupon.getCode());
        bodyItem.put("PayMothed", "4");
        bodyItem.put("Remark", "");
        bodyItem.put("Cellphone", cellPhone);

        JSONObject productItem = new JSONObject();
        if (beautify != null) {
            productItem.put("ProductId", beautify.getPid());
            productItem.put("Quantity", 1);
            productItem.put("TypeName", beautify.getSalesStrategyType());
            productItem.put("ActivityId", beautify.getActivityId());
        }
        List<JSONObject> jsonList = new ArrayList<>();
        jsonList.add(productItem);
        bodyItem.put("OrderList", JSON.parseArray(JSON.toJSONString(jsonList)));
        bodyItem.put("Channal", "ZenbeDexAndroid");
        bodyItem.put("black_box", ZenbeDexOemUtil.getBlackBoxIfEnabled(activity.getApplicationContext()));
        JSONObject carItem = null;
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            carItem = new JSONObject();

            String carID = currentCar.getVehicleID();
            String carName = currentCar.getVehicleName();
            String brand = currentCar.getBrand();

            String monthDate = currentCar.getOnRoadMonth();

            carItem.put("ProductID", carID);
            carItem.put("Vehicle", carName);
            carItem.put("VehicleBrand", brand);
            // Date handling matches commitOrder3: "2018-07" gives BuyYear 2018 and BuyMonth 07,
            // and "2018-" gives an empty BuyMonth.
            if (monthDate != null && monthDate.contains("-")) {
                carItem.put("BuyYear", monthDate.split("-", -1)[0]);
                carItem.put("BuyMonth", monthDate.split("-", -1)[1]);
            }
            String tripDistance = currentCar.getTripDistance();
            // As in commitOrder3, a null distance sends "", a non-zero integer is sent as is, and
            // zero or unparsable text leaves TotalMileage out.
            if (tripDistance != null) {
                int td = 0;
                try {
                    td = Integer.parseInt(tripDistance);
                } catch (Exception e) {
                }
                if (td != 0) {
                    carItem.put("TotalMileage", tripDistance);
                }
            } else {
                carItem.put("TotalMileage", "");
            }
            String nian = currentCar.getNian();
            String paiLiang = currentCar.getPaiLiang();
            String liYangID = currentCar.getLiYangID();
            String liYangName = currentCar.getLiYangName();
            String tID = currentCar.getTID();
            String carId = currentCar.getPKID();
            String carNumber = currentCar.getCarNumber();

            carItem.put("Nian", nian == null ? "" : nian);
            carItem.put("PaiLiang", paiLiang == null ? "" : paiLiang);
            carItem.put("LiYangID", liYangID == null ? "" : liYangID);
            carItem.put("LiYangName", liYangName == null ? "" : liYangName);
            carItem.put("TID", tID == null ? "" : tID);
            carItem.put("CarId", carId == null ? "" : carId);
            carItem.put("carNumber", carNumber == null ? "" : carNumber);
            carItem.put("OnRoadMonth", monthDate == null ? "" : monthDate);
        }
        bodyItem.put("defaultCar", carItem);

        HashMap<String, String> maps = new HashMap<>();
        maps.put("jsonStr", bodyItem.toString());
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .commitOrder(maps)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(e -> { return Observable.error(CustomException.handleException(e)); })
                .filter(new ObservableTransformers.ObserverFilter<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {
                    @Override
                    protected void onResponse(boolean success, StoreOrderData data) {
                        // As in commitOrder3, data reaches onCommitOrder without a null check.
                        if (!success) {// 请求失败
                            listener.onFailed(requestType);
                        } else {
                            listener.onCommitOrder(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof CustomApiException) {
                            CustomApiException apiException = (CustomApiException) e;
                            listener.onShowErrorDialog(apiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Loads the shop's rating statistics by shopId alone. A successful response with null data
     * calls neither onShopStatics nor onFailed, so in that case the listener gets no callback
     * after onStart.
     */
    @Override
    public void loadShopStatistics(int type, Activity currentActivity, Fragment fragment, int requestType, String shopId, StoreOrderListener listener) {
        listener.onStart(requestType);
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        RetrofitManager.getInstance(1).createService(CommentListService.class)
                .getShopStatistics(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(currentActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EvaluationData>() {
                    @Override
                    protected void onResponse(boolean success, EvaluationData data) {
                        if (!success) {// 请求失败
                            listener.onFailed(requestType);
                        } else {
                            if (data != null) {
                                // Only the evaluation list is passed on, and it is not checked for
                                // null before the callback.
                                listener.onShopStatics(data.getEvaluationList());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the store list filter options for the android channel, with no shop or user parameter
     * in the request.
     */
    @Override
    public void loadFiltrationData(Activity activity, int requestType, @NonNull StoreOrderListener listener) {
        listener.onStart(requestType);
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", "android");
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .getStoreListFiltrationBean(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListFiltrationBean>() {
                    @Override
                    protected void onResponse(boolean b, StoreListFiltrationBean bean) {
                        if (!b) {// 请求失败
                            listener.onFailed(requestType);
                        } else {
                            // As in loadShopStatistics, a successful but null bean produces no
                            // callback after onStart.
                            if (bean != null) {
                                listener.onLoadFiltrationData(bean);
                            }
                        }
                    }

                });
    }
}
