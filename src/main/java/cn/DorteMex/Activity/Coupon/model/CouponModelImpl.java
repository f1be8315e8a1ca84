/*
 * Sends coupon requests through CouponService and hands each result to an ApiCallback. Each
 * request is built from maps or beans and sent as JSON or key/value parameters. It runs on the io
 * scheduler, stays bound to the given fragment until its DESTROY event, and is delivered on the
 * Android main thread. Every method except loadCouponStructuredList returns at once when the
 * fragment is null. buildVehicleJson and its two validators turn a stored vehicle record into the
 * vehicle object that loadVehicleCoupons sends. The environment field is written only by
 * loadBatteryCoupons, just before that method picks its RetrofitManager instance.
 */
package cn.DorteMex.Activity.Coupon.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.Coupon.bean.CouponReq;
import cn.DorteMex.Activity.Coupon.bean.ProductCouponReq;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.PriceSelector;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.HomeState;

import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.callback.ApiCallback;
import com.android.tuhukefu.utils.JsonUtils;
import com.core.android.CoreApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;

public class CouponModelImpl implements CouponModel {
    /**
     * Holds the tab index copied from HomeState.currentTabIndex on each loadBatteryCoupons call;
     * no other method here reads or writes it.
     */
    int environment;

    /**
     * Returns true only for a string that parses as an int greater than zero: "2016" gives true,
     * while "0", "-3", "abc", a value beyond int range, an empty string or null give false. Parse
     * failures are printed and swallowed rather than thrown.
     */
    private boolean isPositiveInt(String cIdString) {
        if (TextUtils.isEmpty(cIdString)) return false;
        try {
            int id = Integer.parseInt(cIdString);
            return id > 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void fetchCouponRule(BaseRxV4DialogFragment fragment, String ruleGuide, ApiCallback<BaseBean> callback) {
        // Returning early on a null fragment avoids calling bindUntilEvent on null; the callback
        // is then never called.
        if (fragment == null) return;
        HashMap<String, String> params = new HashMap<>();
        // The rule guid is sent under the key GetRuleGUID; the maintenance variant below uses
        // getRuleId and adds more keys.
        params.put("GetRuleGUID", ruleGuide);
        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so no
        // callback runs after that; observeOn(mainThread) makes the callback run on the UI thread.
        RetrofitManager.getInstance(1).createService(CouponService.class)
                .getCoupon(params)
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null body produces no callback, so the view waits with no result.
                        if (baseBean != null){
                            callback.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parse error is wrapped in a new Exception and passed to
                        // onFailure.
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void queryNewMaintenanceCoupons(BaseRxV4DialogFragment fragment, List<String> cids, ApiCallback<Response<String>> callback) {
        if (fragment == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelType", "Android");
        // The guid list is serialized as a JSON array under couponGUIDs, next to a fixed Android
        // channelType.
        map.put("couponGUIDs", cids);

        // Uses the same getNewMaintenanceCoupon call as applyCoupon, but sends a list of guids
        // instead of one guid and a product id.
        RetrofitManager.getInstance(9)
                .createService(CouponService.class)
                .getNewMaintenanceCoupon(JsonUtils.toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The response is forwarded as is, even when null; the presenter drops
                        // null responses.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadPromotionInfo(BaseRxV4DialogFragment fragment, String guid, List<PriceSelector> coupons, ApiCallback<List<PromotionInfo>> callback) {
        if (fragment == null) return;
        ProductCouponReq req = new ProductCouponReq();
        req.setPid(guid);
        // Each PriceSelector with a non-null coupon type becomes a CouponReq and the rest are
        // skipped. For example, three selectors where one has no type produce two entries, and a
        // null list sends an empty coupons array.
        ArrayList<CouponReq> couponReqs = new ArrayList<>();
        if (coupons != null) {
            for (PriceSelector coupon : coupons) {
                if (coupon.getCouponType() != null) {
                    couponReqs.add(new CouponReq(coupon.getCouponType(), coupon.getCouponId()));
                }
            }
        }
        req.setCoupons(couponReqs);
        // Unlike the plain Observer calls, this chain also passes through replay with a
        // CustomFunction built from the fragment's activity, and it reports through
        // BaseObserver.onResponse.
        RetrofitManager.getInstance(12)
                .createService(CouponService.class)
                .getProductPromotionInfo(JsonUtils.toRequestBody(req))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<PromotionInfo>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<PromotionInfo>> listResponse) {
                        // onSuccess is called whatever the success flag says: with the data list,
                        // or with null when the response itself is null.
                        callback.onSuccess(listResponse != null ? listResponse.getData() : null);
                    }
                });
    }

    @Override
    public void applyCoupon(BaseRxV4DialogFragment fragment, String couponGuid, String productId, ApiCallback<Response<String>> callback) {
        if (fragment == null) return;
        HashMap<String, Object> map = new HashMap<>();
        // An empty or null guid or product id is left out of the body rather than sent as an empty
        // value; channelType is always sent.
        if (!TextUtils.isEmpty(couponGuid)) map.put("couponGUID", couponGuid);
        if (!TextUtils.isEmpty(productId)) map.put("productId", productId);
        map.put("channelType", "Android");

        RetrofitManager.getInstance(9)
                .createService(CouponService.class)
                .getNewMaintenanceCoupon(JsonUtils.toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The raw Response goes back unchanged; the presenter turns it into a
                        // BaseBean.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadCouponListByPids(BaseRxV4DialogFragment fragment, CouponListRequestBean couponListRequestBean, ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        RetrofitManager.getInstance(1)
                .createService(CouponService.class)
                .getCouponListByPids(JsonUtils.toRequestBody(couponListRequestBean))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean success, CouponListResponseBean listResponse) {
                        // Only a successful, non-null response reaches the callback; in every
                        // other case neither onSuccess nor onFailure is called.
                        if (success && listResponse != null) {
                            callback.onSuccess(listResponse.getCoupons());
                        }
                    }
                });
    }

    @Override
    public void loadGlassCoupons(BaseRxV4DialogFragment fragment, PostJasonData json, ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        RetrofitManager.getInstance(1)
                .createService(CouponService.class)
                .getGlassCouponList(JsonUtils.toRequestBody(json))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean success, CouponListResponseBean listResponse) {
                        // Same rule as loadCouponListByPids: only a successful, non-null response
                        // reaches the callback.
                        if (success && listResponse != null) {
                            callback.onSuccess(listResponse.getCoupons());
                        }
                    }
                });
    }

    @Override
    public void loadBatteryCoupons(BaseRxV4DialogFragment fragment, PostJasonData json, ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        // The index is read fresh on every call, so the instance choice follows the tab shown at
        // request time.
        this.environment = HomeState.currentTabIndex;

        // Tab index 1 selects RetrofitManager instance 10; any other index, such as 0 or 2,
        // selects instance 1.
        RetrofitManager.getInstance(environment == 1 ? 10 : 1)
                .createService(CouponService.class)
                .getBatteryCouponList(JsonUtils.toRequestBody(json))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean success, CouponListResponseBean listResponse) {
                        // Only a successful, non-null response reaches the callback; otherwise
                        // nothing is reported.
                        if (success && listResponse != null) {
                            callback.onSuccess(listResponse.getCoupons());
                        }
                    }
                });
    }

    @Override
    public void loadMaintenanceCoupons(BaseRxV4DialogFragment fragment, String packageType, ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        HashMap<String, String> p = new HashMap<>();
        p.put("packageType", packageType);
        // The user id is read from UserUtil at call time, not kept between calls.
        p.put("userId", UserUtil.getInstance().getUserId(CoreApplication.getInstance()));
        RetrofitManager.getInstance(8)
                .createService(CouponService.class)
                .getMaintenanceCouponListFormNewHost(p)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean success, CouponListResponseBean listResponse) {
                        // Only a successful, non-null response reaches the callback; otherwise
                        // nothing is reported.
                        if (success && listResponse != null) {
                            callback.onSuccess(listResponse.getCoupons());
                        }
                    }
                });
    }

    @Override
    public void loadShoppingCartCoupons(BaseRxV4DialogFragment fragment, ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        RetrofitManager.getInstance(1)
                .createService(CouponService.class)
                .getShoppingCartCouponList()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean success, CouponListResponseBean listResponse) {
                        // Only a successful, non-null response reaches the callback; otherwise
                        // nothing is reported.
                        if (success && listResponse != null) {
                            callback.onSuccess(listResponse.getCoupons());
                        }
                    }
                });
    }

    @Override
    public void loadVehicleCoupons(BaseRxV4DialogFragment fragment, String packageType,
                                   ArrayList<String> productIds, int listType, PriviRaDetailModel historyDetailModel,
                                   ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        HashMap<String, Object> map = new HashMap<>();
        // packageType and products are added only when non-empty, while city, province, listType
        // and vehicle are always put into the map.
        if (!TextUtils.isEmpty(packageType)) map.put("packageType", packageType);
        if (productIds != null && !productIds.isEmpty()) map.put("products", productIds);
        map.put("city", LocationUtil2.getCity(CoreApplication.getInstance(), ""));
        map.put("province", LocationUtil2.getProvince(CoreApplication.getInstance(), ""));
        map.put("listType", listType);
        // km is passed as -1 so buildVehicleJson takes the distance from the stored record; if
        // building fails, the vehicle value is null.
        map.put("vehicle", buildVehicleJson(historyDetailModel, -1));

        // This body is serialized with JsonUtil and given an explicit JSON media type, instead of
        // going through JsonUtils.toRequestBody like the other requests.
        RequestBody paramsJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CouponService.class)
                .getNewMaintenanceCouponList(paramsJson)
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<CouponBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<CouponBean>> response) {
                        if (response != null) {
                            // Success passes the data list, which may itself be null.
                            callback.onSuccess(response.getData());
                        } else {
                            // A null response becomes a failure, which the presenter reports as a
                            // null list; so does a network error.
                            callback.onFailure(new Exception(""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the error is wrapped and passed on.
                        e.printStackTrace();
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadCouponStructuredList(BaseRxV4DialogFragment fragment, RequestBody body, ApiCallback<CouponBeanEntity> callback) {
        // The caller's request body is sent unchanged, and no replay step is applied.
        RetrofitManager.getInstance(9)
                .createService(CouponService.class)
                .getCouponStructuredList(body)
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CouponBeanEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<CouponBeanEntity> response) {
                        // The payload from getData goes straight to the callback; the presenter
                        // turns a null payload into onError.
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void fetchMaintenanceCouponRule(BaseRxV4DialogFragment fragment, String ruleGuide, ApiCallback<BaseBean> callback) {
        if (fragment == null) return;
        HashMap<String, String> params = new HashMap<>();
        // Unlike fetchCouponRule, the id travels under getRuleId together with the current user id
        // and a fixed Android channel, and the call uses instance 8.
        params.put("getRuleId", ruleGuide);
        params.put("userId", UserUtil.getInstance().getUserId(CoreApplication.getInstance()));
        params.put("channel", "Android");
        RetrofitManager.getInstance(8)
                .createService(CouponService.class)
                .getMaintenanceCouponFormNewHost(params)
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null body skips the callback, as in fetchCouponRule.
                        if (baseBean != null){
                            callback.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Accepts a string in the "yyyy-MM" pattern. The parse is strict and must use the whole
     * string, so a value like "2020-13" or one with trailing text fails.
     */
    private boolean isYearMonth(String yearMonth) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared; the
        // only caller here passes a non-empty string.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        dateFormat.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            if (dateFormat.parse(yearMonth, position) == null || position.getIndex() != yearMonth.length()) {
                // A partial parse is turned into a ParseException so that both kinds of failure
                // end in the same false return.
                throw new ParseException(yearMonth, position.getIndex());
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the vehicle object, or returns null when the record is null or any step throws, such
     * as on malformed property JSON. A km of -1 means the record's own trip distance is used; any
     * other km is sent only when above 100, so 5000 becomes "5000" and 80 becomes "".
     */
    public JSONObject buildVehicleJson(PriviRaDetailModel historyDetailModel, int km) {
        if (historyDetailModel == null) return null;
        try {
            JSONObject vehicleJson = new JSONObject();
            vehicleJson.put("CarId", historyDetailModel.getPKID());
            vehicleJson.put("VehicleId", historyDetailModel.getVehicleID());
            vehicleJson.put("PaiLiang", historyDetailModel.getPaiLiang());
            // Nian is kept only when it is a positive integer; otherwise it is sent as an empty
            // string.
            if (isPositiveInt(historyDetailModel.getNian()))
                vehicleJson.put("Nian", historyDetailModel.getNian());
            else vehicleJson.put("Nian", "");
            // OnRoadTime prefers a valid yyyy-MM on-road month and otherwise falls back to the
            // year plus "-6". For example, month "2018-03" gives "2018-03"; month "2018/03" or an
            // empty month with Nian "2016" gives "2016-6"; with no valid Nian the value is "".
            if (!TextUtils.isEmpty(historyDetailModel.getOnRoadMonth())) {
                if (isYearMonth(historyDetailModel.getOnRoadMonth())) {
                    vehicleJson.put("OnRoadTime", historyDetailModel.getOnRoadMonth());
                } else {
                    if (isPositiveInt(historyDetailModel.getNian()))
                        vehicleJson.put("OnRoadTime", historyDetailModel.getNian() + "-6");
                    else vehicleJson.put("OnRoadTime", "");
                }
            } else if (isPositiveInt(historyDetailModel.getNian())) {
                vehicleJson.put("OnRoadTime", historyDetailModel.getNian() + "-6");
            } else {
                vehicleJson.put("OnRoadTime", "");
            }

            if (km == -1) {
                // The stored trip distance is sent only when it is a positive integer string; "0"
                // or "12.5" become "".
                if (isPositiveInt(historyDetailModel.getTripDistance())) {
                    vehicleJson.put("Distance", historyDetailModel.getTripDistance());
                } else {
                    vehicleJson.put("Distance", "");
                }
            } else {
                if (km > 100) {
                    // km is concatenated with an empty string so it is sent as text, like the
                    // stored distance.
                    vehicleJson.put("Distance", km + "");
                } else {
                    vehicleJson.put("Distance", "");
                }

            }

            vehicleJson.put("Tid", historyDetailModel.getTID());
            Gson gson = new Gson();
            String propertyListJson = historyDetailModel.getPropertyList();
            // Gson reads the stored property JSON into PropertyList items. A null string gives
            // null, which leads to an empty list, while malformed JSON throws and makes the whole
            // method return null.
            List<PropertyList> propertyListList = gson.fromJson(propertyListJson, new TypeToken<List<PropertyList>>() {

            }.getType());
            List<NewProperty> propertyLists = new ArrayList<>();
            if (propertyListList != null && !propertyListList.isEmpty()) {
                // Each stored key/value pair is copied, in order, into a NewProperty.
                for (int i = 0; i < propertyListList.size(); i++) {
                    PropertyList list = propertyListList.get(i);
                    NewProperty model = new NewProperty();
                    model.setProperty(list.getPropertyKey());
                    model.setPropertyValue(list.getPropertyValue());
                    propertyLists.add(model);
                }
            }
            // The special tire size wins; otherwise the regular size is used. When both are empty,
            // peltaVik is left out.
            String peltaVikString = historyDetailModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(peltaVikString)) {
                vehicleJson.put("peltaVik", peltaVikString);
            } else {
                peltaVikString = historyDetailModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVikString)) vehicleJson.put("peltaVik", peltaVikString);
            }
            // Properties is always present, possibly as an empty list.
            vehicleJson.put("Properties", propertyLists);
            return vehicleJson;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
