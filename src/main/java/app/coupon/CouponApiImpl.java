/*
 * Implements CouponApi by building a CouponService call from RetrofitManager and running each one
 * through the same RxJava chain: the request runs on the io scheduler, is bound to the fragment
 * until DESTROY, and is delivered on the main thread. Request bodies come from beans serialized by
 * GsonUtils2 or from hand-built maps. For the new maintenance list the map also holds a vehicle
 * object from buildVehicleJson, which uses isPositiveInteger and isValidYearMonth to clean the
 * year, on-road month and distance fields. Results arrive either through
 * BaseObserver.onResponse(isSuccess, body) or through a plain Observer whose onError may forward
 * to onFailure. The only mutable field is hostType, written by fetchBatteryCoupons.
 */
package app.coupon;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.AutoCouponRequest;
import cn.DorteMex.Activity.Coupon.bean.AutoProductCouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.Coupon.bean.CouponVo;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.AreaInfo;
import cn.DorteMex.domain.tireInfo.TireProductPromotionInfosReq;
import cn.DorteMex.domain.tireInfo.TirePromotionCouponNewInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;

import com.alibaba.fastjson.JSONObject;
import com.core.android.CoreApplication;
import com.trello.rxlifecycle2.android.FragmentEvent;

import listeners.ApiCallback;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;
import app.address.RetrofitServiceHelper;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;

import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 描述 ：获取优惠券
 */
public class CouponApiImpl implements CouponApi {

    /**
     * 优惠券查询接口
     *
     * @param fragment           当前活跃fragment
     * @param couponListRequest  参数
     * @param callback  外部callback
     */
    @Override
    public void fetchCouponsByPids(BaseRxV4DialogFragment fragment, CouponListRequestBean couponListRequest, final ApiCallback<List<CouponBean>> callback) {
        // The fragment is required by the later steps, which use its activity and its lifecycle
        // binding, so a null fragment returns here and the callback is never called.
        if (fragment == null) return;
        // The request bean becomes a JSON body through GsonUtils2. The chain runs the call off the
        // main thread, ends it when the fragment reaches DESTROY so no result lands on a destroyed
        // screen, and switches to the main thread before the observer runs. Most methods below
        // repeat this order.
        RetrofitManager.getInstance(1).createService(CouponService.class).getCouponListByPids(GsonUtils2.toRequestBody(couponListRequest))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, CouponListResponseBean couponListResponseBean) {
                        // Only a successful response with a non-null body reaches the callback. A
                        // failure or an empty body produces no callback call, because no else
                        // branch exists here.
                        if (isSuccess && couponListResponseBean != null) {
                            callback.onSuccess(couponListResponseBean.getCoupons());
                        }
                    }
                });
    }

    /**
     * 购物车优惠券
     *
     * @param fragment 当前活跃fragment
     * @param callback        外部callback
     */
    @Override
    public void fetchShoppingCartCoupons(BaseRxV4DialogFragment fragment, final ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        // Takes no request body: the shopping-cart list is requested with no parameters and is
        // unwrapped from CouponListResponseBean exactly as in fetchCouponsByPids.
        RetrofitManager.getInstance(1).createService(CouponService.class).getShoppingCartCouponList()
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, CouponListResponseBean couponListResponseBean) {
                        if (isSuccess && couponListResponseBean != null) {
                            callback.onSuccess(couponListResponseBean.getCoupons());
                        }
                    }
                });
    }

    /**
     * 获取结构化优惠信息
     *
     * @param fragment    当前活跃fragment
     * @param requestBody 参数
     * @param callback    外部callback
     */
    @Override
    public void fetchStructuredCoupons(BaseRxV4DialogFragment fragment, RequestBody requestBody, final ApiCallback<CouponBeanEntity> callback) {
        // Unlike the BaseObserver methods, this chain has no replay step and uses a plain
        // Observer, so network errors are visible in onError. It also uses RetrofitManager
        // instance 9 rather than instance 1.
        RetrofitManager.getInstance(9).createService(CouponService.class).getCouponStructuredList(requestBody)
                .subscribeOn(RxSchedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<Response<CouponBeanEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<CouponBeanEntity> response) {
                        // Passes getData() through as is, which may be null; errors are passed
                        // to the callback as failures.
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapping keeps the original Throwable as the cause while matching the
                        // Exception type that ApiCallback.onFailure takes.
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取保养自动优惠券信息
     *
     * @param fragment    当前活跃fragment
     * @param requestBody 参数
     * @param callback    外部callback
     */
    @Override
    public void fetchMaintAutoCoupons(BaseRxV4DialogFragment fragment, RequestBody requestBody, final ApiCallback<CouponBeanEntity> callback) {
        // Same pattern as fetchStructuredCoupons: no fragment null check.
        RetrofitManager.getInstance(9).createService(CouponService.class).getCouponMaintAutoList(requestBody)
                .subscribeOn(RxSchedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<Response<CouponBeanEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<CouponBeanEntity> response) {
                        // As with the structured list, the data is passed on unchecked, so the
                        // callback must accept null.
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

    /**
     * 新的获取优惠券列表
     *
     * @param fragment 当前活跃fragment
     * @param packageType 包类型
     * @param products 订单项
     * @param listType 列表类型
     * @param car  选中的车辆信息
     * @param callback         外部callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void fetchNewMaintenanceCoupons(BaseRxV4DialogFragment fragment, String packageType, ArrayList<String> products, int listType, PriviRaDetailModel car, final ApiCallback<List<CouponBean>> callback) {
        // The map is serialized whole, so keys left out here are simply absent from the JSON
        // rather than sent as null.
        if (fragment == null) return;
        Map<String, Object> paramsMap = new HashMap<>();
        // packageType is sent only when non-empty, and products only when the list has at least
        // one entry. For example, a null packageType with products ["a"] yields a body with
        // products but no packageType key.
        if(!TextUtils.isEmpty(packageType)){
            paramsMap.put("packageType", packageType);
        }
        if(products != null && !products.isEmpty()){
            paramsMap.put("products", products); //订单项
        }
        // City and province come from the stored location and default to empty strings, so both
        // keys are always present even when no location has been saved.
        paramsMap.put("city", LocationPrefs.getCity(CoreApplication.getInstance(), ""));  //城市
        paramsMap.put("province", LocationPrefs.getProvince(CoreApplication.getInstance(), ""));//省份
        paramsMap.put("listType",listType);//列表类型
        // Passing -1 makes buildVehicleJson take the distance from the car's own trip distance. A
        // null car, or any exception while building, puts null under "vehicle".
        paramsMap.put("vehicle",buildVehicleJson(car,-1));//车辆有关属性
        // JsonUtil serializes the whole map, including the nested vehicle JSONObject and the
        // products list, into a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(paramsMap));
        RetrofitManager.getInstance(9).createService(CouponService.class).getNewMaintenanceCouponList(body)
                .subscribeOn(RxSchedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<Response<List<CouponBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Response<List<CouponBean>> response) {
                        if(response!=null){
                            // getData() is handed over as is, so an empty list and a null list
                            // both reach onSuccess.
                            callback.onSuccess(response.getData());
                        }else{
                            // A null response is reported as a failure. Network errors below
                            // are printed and passed to the callback.
                            callback.onFailure(new Exception(""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The throwable is printed and then wrapped so it fits onFailure's
                        // Exception parameter.
                        callback.onFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {}
                });
    }


    /**
     * 获取商品促销优惠信息
     *
     * @param fragment                  当前活跃fragment
     * @param tireProductPromotionInfos 优惠数据
     * @param callback  外部callback
     */
    @Override
    public void fetchProductPromotionCoupons(BaseRxV4DialogFragment fragment, TireProductPromotionInfosReq tireProductPromotionInfos, final ApiCallback<TirePromotionCouponNewInfo> callback) {
        if (fragment == null) return;
        // The area fields are read from stored location preferences through the fragment's
        // context, and each falls back to an empty string when unset.
        String pp = LocationPrefs.getProvince(fragment.getContext(), "");
        String pc = LocationPrefs.getCity(fragment.getContext(), "");
        String cityId = LocationPrefs.getCityId(fragment.getContext(), "");
        String provinceId = LocationPrefs.getProvinceId(fragment.getContext(), "");
        // This writes the area into the caller's request object, so the passed req is changed in
        // place and keeps the area after the call. The AreaInfo arguments go in the order city id,
        // city, province id, province.
        tireProductPromotionInfos.setAreaInfo(new AreaInfo(cityId, pc, provinceId, pp));
        // Uses RetrofitManager instance 12, unlike the other methods in this class.
        RetrofitManager.getInstance(12).createService(CouponService.class).getProductPromotionNewInfo(GsonUtils2.toRequestBody(tireProductPromotionInfos))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<TirePromotionCouponNewInfo>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<TirePromotionCouponNewInfo> tirePromotionCouponInfoResponse) {
                        if (isSuccess && tirePromotionCouponInfoResponse != null) {
                            callback.onSuccess(tirePromotionCouponInfoResponse.getData());
                        } else {
                            // Unlike the list methods, both a failed response and a null body are
                            // reported here through onFailure, with an empty message.
                            callback.onFailure(new Exception(""));
                        }
                    }
                });

    }


    /**
     * 根据规则ID获取优惠券
     *
     * @param fragment      当前活跃fragment
     * @param GetRuleGUID 规则ID
     * @param callback   外部callback
     */
    @Override
    public void fetchCouponByRule(BaseRxV4DialogFragment fragment, String GetRuleGUID, final ApiCallback<BaseBean> callback) {
        if (fragment == null) return;
        // The request is a one-entry map keyed GetRuleGUID, built by SingleEntryMapFactory and
        // sent as the service's parameters.
        HashMap<String, String> paramsMap = SingleEntryMapFactory.create("GetRuleGUID", GetRuleGUID);

        RetrofitManager.getInstance(1).createService(CouponService.class).getCoupon(paramsMap)
                .subscribeOn(RxSchedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean priviRaDetailModelList) {
                        // Only a non-null BaseBean is forwarded. Because onError below is empty, a
                        // failed request gives the caller no callback at all.
                        if (priviRaDetailModelList != null) {
                            callback.onSuccess(priviRaDetailModelList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 玻璃优惠券列表请求
     *
     * @param fragment 当前活跃fragment
     * @param data     参数
     * @param callback 外部回调
     */
    @Override
    public void fetchGlassCoupons(BaseRxV4DialogFragment fragment, PostJasonData data, final ApiCallback<List<CouponBean>> callback) {
        // Uses RetrofitManager instance 9, while the other BaseObserver list methods use instance
        // 1 or 8.
        if (fragment == null) return;
        RetrofitManager.getInstance(9).createService(CouponService.class).getGlassCouponList(GsonUtils2.toRequestBody(data))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, CouponListResponseBean couponListResponseBeanResponse) {
                        // Success here is judged by the bean's own isSuccessful() flag, not by the
                        // isSuccess argument, so a body that reports success is delivered whatever
                        // that argument holds.
                        if (couponListResponseBeanResponse != null && couponListResponseBeanResponse.isSuccessful()) {
                            callback.onSuccess(couponListResponseBeanResponse.getCoupons());
                        }
                    }

                });


    }

    /**
     * 获取保养优惠券列表
     *
     * @param fragment    当前活跃fragment
     * @param packageType 参数
     * @param callback    外部回调
     */
    @Override
    public void fetchMaintenanceCouponsNewHost(BaseRxV4DialogFragment fragment, String packageType, final ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        // The map starts with packageType and then gains a userId entry, so the service receives
        // exactly these two keys.
        HashMap<String, String> stringStringHashMap = SingleEntryMapFactory.create("packageType", packageType);
        stringStringHashMap.put("userId", UserUtil.c().g(CoreApplication.getInstance()));
        // Uses RetrofitManager instance 8 and a different service method from
        // fetchNewMaintenanceCoupons, with query parameters instead of a JSON body.
        RetrofitManager.getInstance(8).createService(CouponService.class).getMaintenanceCouponListFormNewHost(stringStringHashMap)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {

                    @Override
                    public void onResponse(boolean isSuccess, CouponListResponseBean couponListResponseBean) {
                        if (isSuccess && couponListResponseBean != null) {
                            callback.onSuccess(couponListResponseBean.getCoupons());
                        }
                    }

                });
    }

    /**
     * 获取商品优惠券列表
     *
     * @param fragment 当前活跃fragment
     * @param request  参数
     * @param callback 外部回调
     */
    @Override
    public void fetchAutoProductCoupons(BaseRxV4DialogFragment fragment, AutoCouponRequest request, final ApiCallback<List<CouponVo>> callback) {
        if (fragment == null) return;
        RetrofitManager.getInstance(9).createService(CouponService.class).getAutoProductCoupon(GsonUtils2.toRequestBody(request))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<AutoProductCouponBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<AutoProductCouponBean> nautoProductCouponBeanResponse) {
                        // Every level from the response down to the coupon list must be non-null.
                        // For example, data present but getPriceModule() null means no callback
                        // call. Only the innermost CouponVo list is passed on.
                        if (isSuccess && nautoProductCouponBeanResponse != null && nautoProductCouponBeanResponse.getData() != null && nautoProductCouponBeanResponse.getData().getPriceModule() != null && nautoProductCouponBeanResponse.getData().getPriceModule().getCouponVoList() != null) {
                            callback.onSuccess(nautoProductCouponBeanResponse.getData().getPriceModule().getCouponVoList());
                        }
                    }
                });
    }

    /**
     * 根据规则ID直接获取优惠券信息
     *
     * @param activity  当前活跃fragment
     * @param ruleId    规则ID
     * @param callback  外部回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void fetchMaintenanceCouponByRuleId(BaseRxV4DialogFragment activity, String ruleId, final ApiCallback<BaseBean> callback) {
        // Despite its name, this parameter is the dialog fragment. Its lifecycle binding ends the
        // request on DESTROY, as in the other methods.
        if (activity == null) return;
        // The map carries getRuleId, userId and a fixed channel of "Android". These three keys
        // make up the whole request.
        HashMap<String, String> stringStringHashMap = SingleEntryMapFactory.create("getRuleId", ruleId);
        stringStringHashMap.put("userId", UserUtil.c().g(CoreApplication.getInstance()));
        stringStringHashMap.put("channel", "Android");
        RetrofitManager.getInstance(8).createService(CouponService.class).getMaintenanceCouponFormNewHost(stringStringHashMap)
                .subscribeOn(RxSchedulers.io())
                .compose(activity.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null result is dropped, and onError is empty, so the callback is
                        // called only for a non-null BaseBean.
                        if(baseBean!= null){
                            callback.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 根据优惠券编码获取券信息
     *
     * @param fragment   当前活跃fragment
     * @param couponGuid 券guid
     * @param productId  商品ID
     * @param callback   外部回调
     */
    @Override
    public void fetchNewMaintenanceCouponByGuid(BaseRxV4DialogFragment fragment, String couponGuid, String productId, final ApiCallback<Response<String>> callback) {
        if (fragment == null) return;
        HashMap<String, String> paramsMap = new HashMap<>();
        // Each key is added only when its value is non-empty. With both couponGuid and productId
        // empty, the body serializes from an empty map.
        if(!TextUtils.isEmpty(couponGuid)){
        paramsMap.put("couponGUID", couponGuid);
        }
        if(!TextUtils.isEmpty(productId)){
            paramsMap.put("productId", productId);
        }
        // Java evaluates createServiceWith, which receives the same map, before
        // toRequestBody(paramsMap) builds the body, so the body reflects the map as it stands
        // after that call.
        RetrofitServiceHelper.createServiceWith(paramsMap, "channelType", "Android", 9, CouponService.class).getNewMaintenanceCoupon(GsonUtils2.toRequestBody(paramsMap))
                .subscribeOn(RxSchedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The whole Response<String> is passed on without checking it, so the
                        // caller must inspect its success state and data itself.
                        callback.onSuccess(stringResponse);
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
     * 根据优惠券编码集合获取券信息
     *
     * @param fragment   当前活跃fragment
     * @param couponGuid 券guid
     * @param callback   外部回调
     */
    @Override
    public void fetchNewMaintenanceCouponsByGuids(BaseRxV4DialogFragment fragment, List<String> couponGuid, final ApiCallback<Response<String>> callback) {
        if (fragment == null) return;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("channelType", "Android");
        // Sends the GUID list under couponGUIDs with channelType "Android" to the same
        // getNewMaintenanceCoupon endpoint as the single-GUID method. Here channelType is placed
        // directly in the body map.
        paramsMap.put("couponGUIDs", couponGuid);
        RetrofitManager.getInstance(9).createService(CouponService.class).getNewMaintenanceCoupon(GsonUtils2.toRequestBody(paramsMap))
                .subscribeOn(RxSchedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        callback.onSuccess(stringResponse);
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
     * Public and overwritten on every fetchBatteryCoupons call, so it holds the host mode read by
     * the latest battery request. Its default is 0 until then.
     */
    public int hostType;

    /**
     * 查询电瓶优惠券列表
     *
     * @param fragment 当前活跃fragment
     * @param postData 请求参数
     * @param callback 外部回调
     */
    @Override
    public void fetchBatteryCoupons(BaseRxV4DialogFragment fragment, PostJasonData postData, final ApiCallback<List<CouponBean>> callback) {
        if (fragment == null) return;
        // The host mode is copied into hostType before the service is chosen, and the Retrofit
        // instance is picked from that copy.
        hostType = TuHuStateManager.hostMode;
        // A host mode of 1 selects RetrofitManager instance 10, and any other value selects
        // instance 1. For example, hostMode 0 sends the battery request through instance 1.
        RetrofitManager.getInstance(hostType == 1 ? 10 : 1).createService(CouponService.class).getBatteryCouponList(GsonUtils2.toRequestBody(postData))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, CouponListResponseBean couponListResponseBean) {
                        // As in the other BaseObserver list methods, only a success with a
                        // non-null body reaches the callback. Failures get no callback call.
                        if (isSuccess && couponListResponseBean != null) {
                            callback.onSuccess(couponListResponseBean.getCoupons());
                        }
                    }

                });
    }


    /**
     * 验证返回正整数 >0
     *
     * @param text 要验证的字符串
     */
    public final boolean isPositiveInteger(String text) {
        // Empty or null text is rejected before parsing, so no exception is raised for it.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // Integer.parseInt accepts an optional sign and decimal digits only. "12" gives true,
            // while "0" and "-3" give false because of the > 0 test.
            int value = Integer.parseInt(text);
            return value > 0;
        } catch (NumberFormatException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 校验是否日期格式化  yyyy-MM
     */
    public final boolean isValidYearMonth(String text) {
        // The parse is strict and must use the whole string, so "2020-13" or "2020-05x" fail. A
        // null text is not a ParseException, but it is caught by buildVehicleJson's catch.
        SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between threads. Non-lenient mode rejects out-of-range fields instead of rolling them
        // over into the next year.
        yearMonthFormat.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            // parse with a ParsePosition returns null on failure instead of throwing, so the
            // method throws a ParseException itself to send both a failed parse and leftover text
            // to the single return false. For parsing, numeric fields ignore the pattern width, so
            // "2015-6" is accepted as well as "2015-06".
            if (yearMonthFormat.parse(text, position) == null || position.getIndex() != text.length()) {
                throw new ParseException(text, position.getIndex());
            }
        } catch (ParseException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 构建车辆参数
     *
     * @param priviRaDetailModel 车辆信息
     * @param distance 行驶里程，-1 时取车辆信息中的里程
     * @return 车辆参数JSON，失败时为null
     */
    @SuppressLint("CheckResult")
    public JSONObject buildVehicleJson(PriviRaDetailModel priviRaDetailModel, int distance) {
        // A null car returns null without reporting, and the caller then places null under the
        // vehicle key.
        if (priviRaDetailModel == null) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // CarId, VehicleId and PaiLiang are copied from the car unchecked. Only Nian,
            // OnRoadTime and Distance are cleaned below.
            jsonObject.put("CarId", priviRaDetailModel.getPKID());
            jsonObject.put("VehicleId", priviRaDetailModel.getVehicleID());
            jsonObject.put("PaiLiang", priviRaDetailModel.getPaiLiang());
            // Nian is kept only when it parses as a positive int. For example, "2015" stays
            // "2015", while "abc" or "0" becomes an empty string.
            if (isPositiveInteger(priviRaDetailModel.getNian())) {
                jsonObject.put("Nian", priviRaDetailModel.getNian());
            } else {
                jsonObject.put("Nian", "");
            }
            // OnRoadTime prefers a valid on-road month. Otherwise it falls back to Nian plus "-6",
            // and otherwise to an empty string. For example, month "2016-03" is sent as is, month
            // "2016/03" with Nian "2015" gives "2015-6", and neither being usable gives "".
            if (!TextUtils.isEmpty(priviRaDetailModel.getOnRoadMonth())) {
                //1.有，且通过格式验证，就传入
                if (isValidYearMonth(priviRaDetailModel.getOnRoadMonth())) {
                    jsonObject.put("OnRoadTime", priviRaDetailModel.getOnRoadMonth());
                } else {
                    //2.有，但不合法，就用年的month降级
                    if (isPositiveInteger(priviRaDetailModel.getNian())) {
                        jsonObject.put("OnRoadTime", priviRaDetailModel.getNian() + "-6");
                    } else {
                        //3.有，但不合法，年的month降级也不行，，传空字符串
                        jsonObject.put("OnRoadTime", "");
                    }
                }
            } else {
                // With no on-road month at all, the same fallback applies: Nian "2015" gives
                // "2015-6", and an unusable Nian gives "".
                if (isPositiveInteger(priviRaDetailModel.getNian())) {
                    //4.没有,就用年的month降级
                    jsonObject.put("OnRoadTime", priviRaDetailModel.getNian() + "-6");
                } else {
                    //5.没有，,年的month降级也不行，，传空字符串
                    jsonObject.put("OnRoadTime", "");
                }
            }
            // -1 means take the car's trip distance, kept only when it is a positive integer
            // string, for example "30000". Otherwise the field is an empty string.
            if (distance == -1) {
                if (isPositiveInteger(priviRaDetailModel.getTripDistance())) {
                    jsonObject.put("Distance", priviRaDetailModel.getTripDistance());
                } else {
                    jsonObject.put("Distance", "");
                }
            } else {
                // An explicit distance is kept only above 100 and is sent as a string. For
                // example, 150 gives "150", while 100, 80 or 0 give "".
                if (distance > 100) {
                    jsonObject.put("Distance", "" + distance);
                } else {
                    jsonObject.put("Distance", "");
                }
            }

            jsonObject.put("Tid", priviRaDetailModel.getTID());

            Gson gson = new Gson();
            // The car's property list is parsed by Gson into PropertyList items. A null or empty
            // result leaves Properties as an empty list, while malformed JSON throws and ends in
            // the catch below, returning null.
            List<PropertyList> propertyList = gson.fromJson(priviRaDetailModel.getPropertyList(),
                    new TypeToken<List<PropertyList>>() {
                    }.getType());

            //构建请求参数
            List<NewProperty> properties = new ArrayList<>();
            if (propertyList != null && !propertyList.isEmpty()) {
                // Each parsed entry is copied into a NewProperty, with the key going to property
                // and the value to propertyValue, so the request keeps the original order and
                // count.
                for (int i = 0; i < propertyList.size(); i++) {
                    PropertyList property = propertyList.get(i);
                    NewProperty property1 = new NewProperty();
                    property1.setProperty(property.getPropertyKey());
                    property1.setPropertyValue(property.getPropertyValue());
                    properties.add(property1);
                }
            }

            // The special peltaVik value wins when non-empty, the plain one is used next, and the
            // key is left out when both are empty.
            String peltaVik = priviRaDetailModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(peltaVik)) {
                jsonObject.put("peltaVik", peltaVik);
            } else {
                String peltaVik1 = priviRaDetailModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik1)) {
                    jsonObject.put("peltaVik", peltaVik1);
                }
            }
            // Properties is always set, even when empty, so the built object always has this key.
            jsonObject.put("Properties", properties);

        } catch (Exception e) {
            // Any exception while building is printed and the whole object is dropped, so the
            // caller gets null instead of a partly filled vehicle.
            DTReportAPI.s(e, null);
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }
}
