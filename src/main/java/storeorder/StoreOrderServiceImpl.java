/*
 * Implements the store order service over Retrofit and RxJava. Each method builds a request, runs
 * it on the io scheduler, observes on the Android main thread and reports to a StoreOrderListener
 * or to a caller-supplied observer. Both order-with-item methods assemble the same JSON payload
 * (user, device, shop, location, coupon, a one-element order list and the current car) and send it
 * as a form field named jsonStr. commitShopOrder instead posts the caller's map as a JSON body.
 * The three commit methods re-emit errors as whatever CustomException.handleException returns, and
 * show a dialog only when the error is a CustomApiException.
 */
package storeorder;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.browsehistory.RequestBodyUtil;
import app.store.callback.StoreOrderListener;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DeviceIdentifier;
import net.tsz.afinal.common.observable.CustomPredicate;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import net.tsz.afinal.common.customConvert.CustomApiException;
import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.address.RxSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields, so calls share no state here and each request is independent of the others.
 */
public class StoreOrderServiceImpl implements StoreOrderService {

    @Override
    public void commitShopOrder(Activity activity,int commitOrder, HashMap<String, Object> order_data, final StoreOrderListener listener) {
        // The caller's map is the whole payload; this method adds no keys of its own.
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(
                order_data,
                MediaType.parse("application/json; charset=utf-8"));
        // Uses the Retrofit client at index 9, like loadShopStatistics and
        // queryCreateShopOrderSwitch; the two order-with-item methods and the filter load use
        // index 1. Unlike the other listener-based methods, this one does not call
        // listener.onStart first. Errors are mapped before CustomPredicate filters items, so
        // onResponse runs only for items the predicate accepts.
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .newCommitShopOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(StoreOrderServiceImpl::onShopOrderError)
                .filter(new CustomPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<JsonElement>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<JsonElement> response) {
                        // An order counts as placed only when the data is a JSON object with an
                        // orderId member. For example, data {"orderId":123} yields "123" via
                        // getAsString. An array, a null or an object without orderId goes to
                        // onFailed with the caller's code.
                        if (isSuccess && response != null
                                && response.getData() != null
                                && response.getData().isJsonObject()
                                && response.getData().getAsJsonObject().has("orderId")) {
                            listener.onNewCommitOrder(response.getData().getAsJsonObject().get("orderId").getAsString());
                        } else {
                            listener.onFailed(commitOrder);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's own handling still happens;
                        // only a CustomApiException then reaches the listener, as a dialog
                        // message, and no other error calls onFailed here.
                        super.onError(e);
                        if (e instanceof CustomApiException) {
                            CustomApiException customApiException = (CustomApiException) e;
                            listener.onShowErrorDialog(customApiException.getDisplayMessage());
                        }
                    }
                });

    }


    /**
     * Places an order for one beauty service at storeId; a null coupon or a null beauty item is
     * tolerated, and each yields empty values in the payload.
     */
    @Override
    public void commitOrderWithBeautify(Activity activity, int commitOrder, String storeId, StoreCoupon coupon, StoreBeautify beauty, final StoreOrderListener listener) {
        // onStart fires before any work with the same code that a later onFailed reports, so the
        // caller can pair them.
        listener.onStart(commitOrder);
        JSONObject jsonObject = new JSONObject();
        // Name falls back to an empty string when the username preference is missing; Cellphone is
        // put exactly as returned.
        String phone = UserUtil.getInstance().getPhone(activity);
        String userName = UserUtil.instance.getUserPref(activity, "username");
        jsonObject.put("Name", userName == null ? "" : userName);
        jsonObject.put("DeviceId", DeviceIdentifier.getInstance().getDeviceId());
        jsonObject.put("ShopID", TextUtil.nullToEmpty(storeId));
        // OrderChannel, City, PayMothed, Remark and Channal are fixed values, the same for every
        // order regardless of input.
        jsonObject.put("OrderChannel", "8手机");
        jsonObject.put("City", "");
        jsonObject.put("lnt", LocationHelper.getLongitude());
        jsonObject.put("lat", LocationHelper.getLatitude());
        // ProofId carries the coupon code, or an empty string when no coupon was chosen.
        jsonObject.put("ProofId", coupon == null ? "" : coupon.getCode());
        jsonObject.put("PayMothed", "4");
        jsonObject.put("Remark", "");
        jsonObject.put("Cellphone", phone);

        // When beauty is null the list still holds this one empty object, so OrderList is sent as
        // [{}] rather than an empty array. Quantity is always 1.
        JSONObject order = new JSONObject();
        if (beauty != null) {
            order.put("ProductId", beauty.getPid());
            order.put("Quantity", 1);
            order.put("TypeName", beauty.getSalesStrategyType());
            order.put("ActivityId", beauty.getActivityId());
        }
        List<JSONObject> list = new ArrayList<>();
        list.add(order);
        // Round-trips the list through a JSON string to turn it into a fastjson JSONArray that can
        // be nested in the payload.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(list));
        jsonObject.put("OrderList", jsonArray);
        jsonObject.put("Channal", "ZenbeDexAndroid");
        activity.getApplicationContext();
        jsonObject.put("black_box", "");
        //获取车信息
        JSONObject jsonObject1 = null;
        // Car details come from the current car held by ModelsManager; with no current car,
        // defaultCar stays null.
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            jsonObject1 = new JSONObject();
            String carId = car.getVehicleID();
            String carName = car.getVehicleName();
            String carBrand = car.getBrand();
            String buyMonth = car.getOnRoadMonth();
            jsonObject1.put("ProductID", carId);
            jsonObject1.put("Vehicle", carName);
            jsonObject1.put("VehicleBrand", carBrand);
            // With one hyphen, the part before it becomes BuyYear and the part after becomes
            // BuyMonth. A value without a hyphen adds neither key but is still sent whole as
            // OnRoadMonth.
            if (buyMonth != null && buyMonth.contains("-")) {
                String[] buyDates = buyMonth.split("-");
                jsonObject1.put("BuyYear", buyDates[0]);
                jsonObject1.put("BuyMonth", buyDates[1]);
            }
            String tripDistance = car.getTripDistance();
            int distance_number = 0;
            // A mileage that fails to parse is reported and leaves distance_number at 0.
            // TotalMileage is then put only for a non-zero parse: "12000" sends "12000", while "0"
            // or "abc" omits the key. A null mileage sends an empty string instead.
            if (tripDistance != null) {
                try {
                    distance_number = Integer.parseInt(tripDistance);
                } catch (Exception e) {
                    DTReportAPI.reportException(e,null);
                }
                if (distance_number != 0) {
                    jsonObject1.put("TotalMileage", tripDistance);
                }
            } else {
                jsonObject1.put("TotalMileage", "");
            }
            String carYear = car.getNian();
            String carDisplacement = car.getPaiLiang();
            String tune_id = car.getLiYangID();
            String tune = car.getLiYangName();
            String TID = car.getTID();
            String PKID = car.getPKID();
            String car_number = car.getCarNumber();//车牌号码
            // Each remaining car field falls back to an empty string when null; PKID is sent under
            // the key CarId.
            jsonObject1.put("Nian", carYear == null ? "" : carYear);
            jsonObject1.put("PaiLiang", carDisplacement == null ? "" : carDisplacement);
            jsonObject1.put("LiYangID", tune_id == null ? "" : tune_id);
            jsonObject1.put("LiYangName", tune == null ? "" : tune);
            jsonObject1.put("TID", TID == null ? "" : TID);
            jsonObject1.put("CarId", PKID == null ? "" : PKID);
            jsonObject1.put("carNumber", car_number == null ? "" : car_number);
            jsonObject1.put("OnRoadMonth", buyMonth == null ? "" : buyMonth);
        }
        jsonObject.put("defaultCar", jsonObject1);

        // The whole payload travels as one serialized string in the form field jsonStr, not as a
        // JSON body.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jsonStr", jsonObject.toString());
        // Errors pass through onCommitOrderBeautifyError before CustomPredicate filters the
        // result.
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .commitOrder(hashMap)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(StoreOrderServiceImpl::onCommitOrderBeautifyError)
                .filter(new CustomPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {
                    @Override
                    public void onResponse(boolean isSuccess, StoreOrderData data) {
                        // On success the parsed StoreOrderData goes straight to the listener; any
                        // other outcome reports onFailed with the caller's code.
                        if (isSuccess) {
                            listener.onCommitOrder(data);
                        } else {
                            listener.onFailed(commitOrder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same handling as in commitShopOrder: base handling first, then a dialog
                        // only for a CustomApiException.
                        super.onError(e);
                        if (e instanceof CustomApiException) {
                            CustomApiException customApiException = (CustomApiException) e;
                            listener.onShowErrorDialog(customApiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Builds the same payload as commitOrderWithBeautify, key for key and with the same fallbacks;
     * only the item comes from a ProductBean. A change to one payload's keys leaves the two out of
     * step unless it is made in both.
     */
    @Override
    public void commitOrderWithProduct(Activity activity, int commitOrder, String storeId, StoreCoupon coupon, BeautyItem.ProductBean tireWithBeautyItem, final StoreOrderListener listener) {
        listener.onStart(commitOrder);
        JSONObject jsonObject = new JSONObject();
        String phone = UserUtil.getInstance().getPhone(activity);
        String userName = UserUtil.instance.getUserPref(activity, "username");
        jsonObject.put("Name", userName == null ? "" : userName);
        jsonObject.put("DeviceId", DeviceIdentifier.getInstance().getDeviceId());
        jsonObject.put("ShopID", TextUtil.nullToEmpty(storeId));
        jsonObject.put("OrderChannel", "8手机");
        jsonObject.put("City", "");
        jsonObject.put("lnt", LocationHelper.getLongitude());
        jsonObject.put("lat", LocationHelper.getLatitude());
        jsonObject.put("ProofId", coupon == null ? "" : coupon.getCode());
        jsonObject.put("PayMothed", "4");
        jsonObject.put("Remark", "");
        jsonObject.put("Cellphone", phone);

        JSONObject order = new JSONObject();
        // A null product still leaves one empty object in OrderList.
        if (tireWithBeautyItem != null) {
            order.put("ProductId", tireWithBeautyItem.getPid());
            order.put("Quantity", 1);
            order.put("TypeName", tireWithBeautyItem.getSalesStrategyType());
            order.put("ActivityId", tireWithBeautyItem.getActivityId());
        }
        List<JSONObject> list = new ArrayList<>();
        list.add(order);
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(list));
        jsonObject.put("OrderList", jsonArray);
        jsonObject.put("Channal", "ZenbeDexAndroid");
        activity.getApplicationContext();
        jsonObject.put("black_box", "");
        //获取车信息
        JSONObject jsonObject1 = null;
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            jsonObject1 = new JSONObject();
            String carId = car.getVehicleID();
            String carName = car.getVehicleName();
            String carBrand = car.getBrand();
            String buyMonth = car.getOnRoadMonth();
            jsonObject1.put("ProductID", carId);
            jsonObject1.put("Vehicle", carName);
            jsonObject1.put("VehicleBrand", carBrand);
            if (buyMonth != null && buyMonth.contains("-")) {
                String[] buyDates = buyMonth.split("-");
                jsonObject1.put("BuyYear", buyDates[0]);
                jsonObject1.put("BuyMonth", buyDates[1]);
            }
            String tripDistance = car.getTripDistance();
            int distance_number = 0;
            // Mileage rule as above: put only when it parses to non-zero, empty when null, omitted
            // otherwise.
            if (tripDistance != null) {
                try {
                    distance_number = Integer.parseInt(tripDistance);
                } catch (Exception e) {
                    DTReportAPI.reportException(e,null);
                }
                if (distance_number != 0) {
                    jsonObject1.put("TotalMileage", tripDistance);
                }
            } else {
                jsonObject1.put("TotalMileage", "");
            }
            String carYear = car.getNian();
            String carDisplacement = car.getPaiLiang();
            String tune_id = car.getLiYangID();
            String tune = car.getLiYangName();
            String TID = car.getTID();
            String PKID = car.getPKID();
            String car_number = car.getCarNumber();//车牌号码
            jsonObject1.put("Nian", carYear == null ? "" : carYear);
            jsonObject1.put("PaiLiang", carDisplacement == null ? "" : carDisplacement);
            jsonObject1.put("LiYangID", tune_id == null ? "" : tune_id);
            jsonObject1.put("LiYangName", tune == null ? "" : tune);
            jsonObject1.put("TID", TID == null ? "" : TID);
            jsonObject1.put("CarId", PKID == null ? "" : PKID);
            jsonObject1.put("carNumber", car_number == null ? "" : car_number);
            jsonObject1.put("OnRoadMonth", buyMonth == null ? "" : buyMonth);
        }
        jsonObject.put("defaultCar", jsonObject1);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jsonStr", jsonObject.toString());

        // Uses its own error mapper, onCommitOrderProductError, which behaves the same as the
        // other two.
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .commitOrder(hashMap)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(StoreOrderServiceImpl::onCommitOrderProductError)
                .filter(new CustomPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {
                    @Override
                    public void onResponse(boolean isSuccess, StoreOrderData data) {
                        if (isSuccess) {
                            listener.onCommitOrder(data);
                        } else {
                            listener.onFailed(commitOrder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof CustomApiException) {
                            CustomApiException customApiException = (CustomApiException) e;
                            listener.onShowErrorDialog(customApiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Loads statistics for one shop and hands the list to listener.onShopStatics; only
     * loadShopStatistsis is echoed back as the request code.
     */
    @Override
    public void loadShopStatistics(int requestCodeLoadShopStatus, Activity activity, Fragment fragment, int loadShopStatistsis, String storeId, StoreOrderListener listener) {
        // Signals start with loadShopStatistsis, the same code a later onFailed reports.
        listener.onStart(loadShopStatistsis);
        JSONObject json = new JSONObject();
        json.put("shopId", TextUtil.nullToEmpty(storeId));
        // Sends a JSON body of the form {"shopId": storeId}, with a null storeId replaced by an
        // empty string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitManager.getInstance(9)
                .createService(CommentListService.class)
                .getShopStatisticsByShopId(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<EvaluationBean>>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<List<EvaluationBean>> bean) {
                        // Drops the result when Util.isContextInvalid reports the activity as no
                        // longer usable, so the listener is not called for a screen that is gone.
                        if (Util.isContextInvalid(activity)) {
                            return;
                        }
                        // Data is delivered only for a successful response with non-null data; an
                        // unsuccessful or empty response calls nothing, not even onFailed.
                        if (bean != null && bean.isSuccessful() && bean.getData() != null) {
                            listener.onShopStatics(bean.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // This override does not call super.onError. Any error, whatever its type,
                        // becomes onFailed unless the activity is no longer valid.
                        if (Util.isContextInvalid(activity)) {
                            return;
                        }
                        listener.onFailed(loadShopStatistsis);
                    }
                });
    }

    /**
     * The caller owns the observer and receives the raw Response<Boolean>;
     * RxSchedulers.subscribeObserveMain subscribes it. No listener or request code is involved.
     */
    @Override
    public void queryCreateShopOrderSwitch(BaseObserver<Response<Boolean>> observer) {
        RxSchedulers.subscribeObserveMain(RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getCreateShopOrderSwitch()
                .subscribeOn(Schedulers.io()), observer);
    }

    /**
     * Fetches the store-list filter options for the android channel and passes them to
     * listener.onLoadFiltrationData.
     */
    @Override
    public void loadFiltrationData(Activity mActivity, int id_loadFiltrationData, @NonNull StoreOrderListener listener) {
        // onStart and onFailed share id_loadFiltrationData.
        listener.onStart(id_loadFiltrationData);
        HashMap<String, String> param = new HashMap<>();
        param.put("channel", "android");
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .getStoreListFiltrationBean(param)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(mActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListFiltrationBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, StoreListFiltrationBean bean) {
                        // A successful call with a null bean calls nothing; an unsuccessful one
                        // reports onFailed. No onError override exists here, so errors reach only
                        // BaseObserver's handling.
                        if (isSuccess) {
                            if (bean != null) {
                                listener.onLoadFiltrationData(bean);
                            }

                        } else {
                            listener.onFailed(id_loadFiltrationData);
                        }
                    }
                });


    }

    /**
     * Each error mapper keeps the stream in the error state but swaps the throwable for
     * CustomException.handleException's result. The three mappers are identical, one per commit
     * method.
     */
    public static ObservableSource onShopOrderError(Throwable e) throws Exception {
        return Observable.error(CustomException.handleException(e));
    }

    public static ObservableSource onCommitOrderBeautifyError(Throwable e) throws Exception {
        return Observable.error(CustomException.handleException(e));
    }

    public static ObservableSource onCommitOrderProductError(Throwable e) throws Exception {
        return Observable.error(CustomException.handleException(e));
    }
}
