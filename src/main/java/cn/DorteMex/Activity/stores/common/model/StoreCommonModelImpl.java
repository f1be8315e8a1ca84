/*
 * Implements the store model with Retrofit services and RxJava chains. Each method first calls
 * listener.onStart(requestCode), then builds a parameter map, runs the call on the io scheduler
 * and hands the result to the listener on the Android main thread. A successful response goes to a
 * callback specific to that result, and an unsuccessful one goes to onFailed with the same request
 * code. The two coupon loaders form a parallel pair, and so do the two order commits; within each
 * pair the methods differ only in the item type that supplies pid, sales strategy type and
 * activity id. Order commits pack buyer, location, product and default-car data into one JSON
 * string.
 */
package cn.DorteMex.Activity.stores.common.model;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.stores.common.listener.StoreCommonListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationData;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.util.RxSchedulersUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.ZenbeDexUtil;
import cn.DorteMex.util.UuidUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Holds no fields, so each call builds its own map and observer and one instance can serve any
 * number of calls.
 */
public class StoreCommonModelImpl implements StoreCommonModel {

    @Override
    public void loadShopStatistics(int type, Activity activity, Fragment fragment,
                                   int requestCode, String shopID, StoreCommonListener listener) {
        // onStart fires on the calling thread before any request work; requestCode comes back in
        // onFailed but not in onShopStatics.
        listener.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", StringUtil.emptyIfBlank(shopID));
        // subscribeOn(io) is set inside the wrapped observable and observeOn(main) after it, so
        // the network call runs off the main thread while both listener callbacks run on it.
        ApiHelper.withContext(activity,
                RetrofitManager.getInstance(1)
                        .createService(CommentListService.class)
                        .getShopStatistics(params)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EvaluationData>() {
                    @Override
                    protected void onResponse(boolean success, EvaluationData data) {
                        // A successful response with null data calls neither onShopStatics nor
                        // onFailed, so in that case the listener gets no completion callback after
                        // onStart.
                        if (success) {
                            if (data != null) {
                                listener.onShopStatics(data.getEvaluationList());
                            }
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadFiltrationData(Activity activity, int requestCode,
                                   @NonNull StoreCommonListener listener) {
        listener.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        // The filter request carries only this fixed channel value; nothing from the caller goes
        // into it.
        params.put("channel", "android");
        ApiHelper.withContext(activity,
                RetrofitManager.getInstance(1).createService(StoreService.class)
                        .getStoreListFiltrationBean(params)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListFiltrationBean>() {
                    @Override
                    protected void onResponse(boolean success, StoreListFiltrationBean data) {
                        if (success) {
                            // As in loadShopStatistics, success with null data calls no listener
                            // method.
                            if (data != null) {
                                listener.onLoadFiltrationData(data);
                            }
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadBeautifyCoupon(Activity activity, int requestCode, String shopID,
                                   StoreBeautify beautify, StoreCommonListener listener) {
        listener.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        JSONObject products = new JSONObject();
        // products is a one-entry JSON object that maps the item's pid to quantity "1": pid "A1"
        // gives {"A1":"1"}, which is sent as its string form. beautify must be non-null, because
        // it is dereferenced here after onStart has already fired.
        products.put(beautify.getPid(), "1");
        params.put("shopId", StringUtil.emptyIfBlank(shopID));
        params.put("userid", UserUtil.getInstance().getUserId((Context) activity));
        params.put("products", products + "");
        // orderType depends only on whether the pid exactly equals the literal
        // "FU-CARWASHING-XICHE|1"; TextUtils.equals also accepts null, so a null pid simply takes
        // the second value.
        params.put("orderType", TextUtils.equals("FU-CARWASHING-XICHE|1", beautify.getPid()) ? "6美容" : "团购");
        // Appending "" turns the strategy type into a String for the String-valued map, whatever
        // type the getter returns.
        params.put("beautySalesStrategyType", beautify.getSalesStrategyType() + "");
        params.put("ActivityId", StringUtil.emptyIfBlank(beautify.getActivityId()));
        // Unlike the statistics and filter loads, this one gets its service from
        // ApiHelper.putAndCreateService, which receives the params map together with a Channel key
        // and value before getCouponData is called with that same map.
        ApiHelper.withContext(activity,
                ApiHelper.putAndCreateService(params, "Channel", "8手机", 1, StoreService.class)
                        .getCouponData(params)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCouponData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreCouponData response) {
                        if (isSuccess) {
                            // Here no null check guards the result, so a successful response
                            // reaches onCouponData even when it is null.
                            listener.onCouponData(response);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Builds exactly the request of loadBeautifyCoupon, but reads pid, sales strategy type and
     * activity id from a BeautyItem.ProductBean; keeping the two coupon requests in step needs an
     * edit in both methods.
     */
    @Override
    public void loadProductCoupon(Activity activity, int requestCode, String shopID,
                                  BeautyItem.ProductBean bean, StoreCommonListener listener) {
        listener.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        JSONObject product = new JSONObject();
        product.put(bean.getPid(), "1");
        params.put("shopId", StringUtil.emptyIfBlank(shopID));
        params.put("userid", UserUtil.getInstance().getUserId((Context) activity));
        params.put("products", product + "");
        params.put("orderType", TextUtils.equals("FU-CARWASHING-XICHE|1", bean.getPid()) ? "6美容" : "团购");
        params.put("beautySalesStrategyType", bean.getSalesStrategyType() + "");
        params.put("ActivityId", StringUtil.emptyIfBlank(bean.getActivityId()));
        ApiHelper.withContext(activity,
                ApiHelper.putAndCreateService(params, "Channel", "8手机", 1, StoreService.class)
                        .getCouponData(params)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCouponData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreCouponData response) {
                        if (isSuccess) {
                            listener.onCouponData(response);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Assembles the order as one JSON object and sends it as the single map entry jsonStr. It then
     * reports the created order, an unsuccessful response or an API error message through the
     * listener.
     */
    @Override
    public void commitBeautifyOrder(final Activity activity, final int requestCode,
                                    final String shopID, StoreCoupon coupon,
                                    StoreBeautify beautify, final StoreCommonListener listener) {
        listener.onStart(requestCode);
        JSONObject orderObject = new JSONObject();
        // name falls back to "" when absent, but phone is put exactly as returned, so a null phone
        // leaves Cellphone null.
        String phone = UserUtil.getInstance().getPhone(activity);
        String name = UserUtil.getInstance().getUserInfo((Context) activity, "username");
        orderObject.put("Name", name == null ? "" : name);
        orderObject.put("DeviceId", UuidUtil.getInstance().getDeviceId());
        orderObject.put("ShopID", StringUtil.emptyIfBlank(shopID));
        orderObject.put("OrderChannel", "8手机");
        orderObject.put("City", "");
        orderObject.put("lnt", LocationModelIF.getLongitude());
        orderObject.put("lat", LocationModelIF.getLatitude());
        // With no coupon, PromotionCode is an empty string rather than null.
        orderObject.put("PromotionCode", coupon == null ? "" : coupon.getCode());
        orderObject.put("PayMothed", "4");
        orderObject.put("Remark", "");
        orderObject.put("Cellphone", phone);

        // 商品信息
        JSONObject product = new JSONObject();
        // A null beautify still yields a one-element order list whose only element is an empty
        // JSON object.
        if (beautify != null) {
            product.put("ProductId", beautify.getPid());
            product.put("Quantity", 1);
            product.put("TypeName", beautify.getSalesStrategyType());
            product.put("ActivityId", beautify.getActivityId());
        }
        List<JSONObject> list = new ArrayList<>();
        list.add(product);

        // Serializing the list and parsing it back turns the List<JSONObject> into a fastjson
        // JSONArray with the same content, such as [{"ProductId":"A1","Quantity":1,...}].
        orderObject.put("OrderList", JSON.parseArray(JSON.toJSONString(list)));
        orderObject.put("Channal", "ZenbeDexAndroid");
        orderObject.put("black_box", ZenbeDexUtil.getBlackBoxToken(activity.getApplicationContext()));

        // defaultCar stays null when ModelsManager has no default car, and that null is what goes
        // under the defaultCar key; otherwise the object is filled field by field below.
        JSONObject defaultCar = null;
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetailModel != null) {
            defaultCar = new JSONObject();
            String ProductID = priviRaDetailModel.getVehicleID();
            String Vehicle = priviRaDetailModel.getVehicleName();
            String VehicleBrand = priviRaDetailModel.getBrand();
            String OnRoadMonth = priviRaDetailModel.getOnRoadMonth();
            defaultCar.put("ProductID", ProductID);
            defaultCar.put("Vehicle", Vehicle);
            defaultCar.put("VehicleBrand", VehicleBrand);
            // "yyyy-mm" gives BuyYear "yyyy" and BuyMonth "mm". A value that ends in "-" gives
            // an empty BuyMonth.
            if (null != OnRoadMonth && OnRoadMonth.contains("-")) {
                // A null OnRoadMonth, or one without "-", leaves BuyYear and BuyMonth out
                // entirely; with more than one dash, as in "2018-05-01", only the first two parts
                // are used.
                defaultCar.put("BuyYear", OnRoadMonth.split("-", -1)[0]);
                defaultCar.put("BuyMonth", OnRoadMonth.split("-", -1)[1]);
            }
            // TotalMileage has three outcomes. A null distance gives "". A string that parses to a
            // non-zero int, such as "12000", is copied as is. "0", or a value that does not parse
            // as an int such as "12.5" or "abc", leaves the key out.
            String TripDistance = priviRaDetailModel.getTripDistance();
            if (null != TripDistance) {
                int i;
                try {
                    i = Integer.parseInt(TripDistance);
                } catch (Exception e) {
                    i = 0;
                }
                if (0 != i) {
                    defaultCar.put("TotalMileage", TripDistance);
                }
            } else {
                defaultCar.put("TotalMileage", "");
            }
            // priviRaDetailModel 中的Key
            String Nian = priviRaDetailModel.getNian();
            String PaiLiang = priviRaDetailModel.getPaiLiang();
            String LiYangID = priviRaDetailModel.getLiYangID();
            String LiYangName = priviRaDetailModel.getLiYangName();
            String TID = priviRaDetailModel.getTID();
            String CarId = priviRaDetailModel.getPKID();
            String carNumber = priviRaDetailModel.getCarNumber();
            // Each of these fields, and OnRoadMonth, maps null to "" so the key is always present
            // with a string; ProductID, Vehicle and VehicleBrand above are put without that
            // fallback.
            defaultCar.put("Nian", Nian == null ? "" : Nian);
            defaultCar.put("PaiLiang", PaiLiang == null ? "" : PaiLiang);
            defaultCar.put("LiYangID", LiYangID == null ? "" : LiYangID);
            defaultCar.put("LiYangName", LiYangName == null ? "" : LiYangName);
            defaultCar.put("TID", TID == null ? "" : TID);
            defaultCar.put("CarId", CarId == null ? "" : CarId);
            defaultCar.put("carNumber", carNumber == null ? "" : carNumber);
            defaultCar.put("OnRoadMonth", OnRoadMonth == null ? "" : OnRoadMonth);
        }
        orderObject.put("defaultCar", defaultCar);

        HashMap<String, String> params = new HashMap<>();
        // The whole order travels as one string under jsonStr, and no other parameter is sent.
        params.put("jsonStr", orderObject.toString());
        // Unlike the loaders, this chain is not wrapped in ApiHelper.withContext.
        // onErrorResumeNext passes every upstream error through CustomException.handleException
        // before the observer sees it, and a CustomPredicate filter sits between the io and
        // main-thread steps.
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .commitOrder(params)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> { return Observable.error(CustomException.handleException(throwable)); })
                .filter(new RxSchedulersUtil.CustomPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreOrderData response) {
                        if (isSuccess) {
                            listener.onCommitOrder(response);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first for every error; only a CustomApiException also
                        // shows its display message through onShowErrorDialog.
                        if (e instanceof CustomApiException) {
                            CustomApiException customApiException = (CustomApiException) e;
                            listener.onShowErrorDialog(customApiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Mirrors commitBeautifyOrder, but reads the product item from a BeautyItem.ProductBean. The
     * order JSON, the default-car block and the error handling are the same, so any change to the
     * order shape must be made in both methods.
     */
    @Override
    public void commitProductOrder(final Activity activity, final int requestCode, String shopID,
                                   StoreCoupon coupon, BeautyItem.ProductBean bean,
                                   final StoreCommonListener listener) {
        listener.onStart(requestCode);
        JSONObject orderObject = new JSONObject();
        String phone = UserUtil.getInstance().getPhone(activity);
        String name = UserUtil.getInstance().getUserInfo((Context) activity, "username");
        orderObject.put("Name", name == null ? "" : name);
        orderObject.put("DeviceId", UuidUtil.getInstance().getDeviceId());
        orderObject.put("ShopID", StringUtil.emptyIfBlank(shopID));
        orderObject.put("OrderChannel", "8手机");
        orderObject.put("City", "");
        orderObject.put("lnt", LocationModelIF.getLongitude());
        orderObject.put("lat", LocationModelIF.getLatitude());
        orderObject.put("PromotionCode", coupon == null ? "" : coupon.getCode());
        orderObject.put("PayMothed", "4");
        orderObject.put("Remark", "");
        orderObject.put("Cellphone", phone);

        // 商品信息
        JSONObject product = new JSONObject();
        // A null bean gives an OrderList holding a single empty object.
        if (bean != null) {
            product.put("ProductId", bean.getPid());
            product.put("Quantity", 1);
            product.put("TypeName", bean.getSalesStrategyType());
            product.put("ActivityId", bean.getActivityId());
        }
        List<JSONObject> list = new ArrayList<>();
        list.add(product);

        orderObject.put("OrderList", JSON.parseArray(JSON.toJSONString(list)));
        orderObject.put("Channal", "ZenbeDexAndroid");
        orderObject.put("black_box", ZenbeDexUtil.getBlackBoxToken(activity.getApplicationContext()));

        JSONObject defaultCar = null;
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        // Same default-car rules as commitBeautifyOrder: with no default car, the defaultCar entry
        // is null.
        if (priviRaDetailModel != null) {
            defaultCar = new JSONObject();
            String ProductID = priviRaDetailModel.getVehicleID();
            String Vehicle = priviRaDetailModel.getVehicleName();
            String VehicleBrand = priviRaDetailModel.getBrand();
            String OnRoadMonth = priviRaDetailModel.getOnRoadMonth();
            defaultCar.put("ProductID", ProductID);
            defaultCar.put("Vehicle", Vehicle);
            defaultCar.put("VehicleBrand", VehicleBrand);
            // A month value like "2018-" gives an empty BuyMonth.
            if (null != OnRoadMonth && OnRoadMonth.contains("-")) {
                // split with limit -1 keeps trailing empty strings, so index 1 exists even for
                // "2018-"; without that limit, "2018-" would split to a single element.
                defaultCar.put("BuyYear", OnRoadMonth.split("-", -1)[0]);
                defaultCar.put("BuyMonth", OnRoadMonth.split("-", -1)[1]);
            }
            // A distance of zero, or one that does not parse as an int, omits TotalMileage; a null
            // distance gives "".
            String TripDistance = priviRaDetailModel.getTripDistance();
            if (null != TripDistance) {
                int i;
                try {
                    i = Integer.parseInt(TripDistance);
                } catch (Exception e) {
                    i = 0;
                }
                if (0 != i) {
                    defaultCar.put("TotalMileage", TripDistance);
                }
            } else {
                defaultCar.put("TotalMileage", "");
            }
            // priviRaDetailModel 中的Key
            String Nian = priviRaDetailModel.getNian();
            String PaiLiang = priviRaDetailModel.getPaiLiang();
            String LiYangID = priviRaDetailModel.getLiYangID();
            String LiYangName = priviRaDetailModel.getLiYangName();
            String TID = priviRaDetailModel.getTID();
            String CarId = priviRaDetailModel.getPKID();
            String carNumber = priviRaDetailModel.getCarNumber();
            defaultCar.put("Nian", Nian == null ? "" : Nian);
            defaultCar.put("PaiLiang", PaiLiang == null ? "" : PaiLiang);
            defaultCar.put("LiYangID", LiYangID == null ? "" : LiYangID);
            defaultCar.put("LiYangName", LiYangName == null ? "" : LiYangName);
            defaultCar.put("TID", TID == null ? "" : TID);
            defaultCar.put("CarId", CarId == null ? "" : CarId);
            defaultCar.put("carNumber", carNumber == null ? "" : carNumber);
            defaultCar.put("OnRoadMonth", OnRoadMonth == null ? "" : OnRoadMonth);
        }
        orderObject.put("defaultCar", defaultCar);

        HashMap<String, String> params = new HashMap<>();
        params.put("jsonStr", orderObject.toString());
        // Errors are mapped by CustomException.handleException before reaching the observer,
        // exactly as in commitBeautifyOrder.
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .commitOrder(params)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> { return Observable.error(CustomException.handleException(throwable)); })
                .filter(new RxSchedulersUtil.CustomPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOrderData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreOrderData response) {
                        if (isSuccess) {
                            listener.onCommitOrder(response);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a CustomApiException carries a display message for the dialog;
                        // other errors get only the base observer's handling.
                        if (e instanceof CustomApiException) {
                            CustomApiException customApiException = (CustomApiException) e;
                            listener.onShowErrorDialog(customApiException.getDisplayMessage());
                        }
                    }
                });
    }
}
