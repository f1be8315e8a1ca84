/*
 * Builds JSON requests for store product details and beauty annual cards, runs them on the io
 * scheduler and delivers results on the Android main thread to a StoreProductListener. The two
 * plain loaders serialize a body with Gson and use RetrofitManager instance 1; the gateway loaders
 * fill a Request object and use instance 9. Every detail and card stream is disposed when the
 * activity is destroyed. The beauty switch result is cached in a field on this instance, so
 * repeated calls on one model make at most one successful network request.
 */
package cn.DorteMex.Activity.stores.product.model;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardBean;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardRequest;
import cn.DorteMex.Activity.beauty.service.BeautyService;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.product.listener.StoreProductListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreProductDetailData;
import cn.DorteMex.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class StoreProductModelImpl implements StoreProductModel {

    /**
     * Starts at 0, the int default, so the first switch call always hits the network; only a
     * parsed response moves it to 1 or 2, and any error puts it back to 0 so a later call retries.
     */
    private int beautyConfigState; //0:未获取或获取失败 1:配置不为new 2:配置为new

    @Override
    public void loadBeautyAnnualCard(BaseRxActivity activity, int requestCode, String pid, String shopId, String vehicle, StoreProductListener listener) {

        // The endpoint takes a list of vehicles, so the single vehicle id is wrapped in a
        // one-element list.
        List<String> vehicleList = new ArrayList<>();
        vehicleList.add(vehicle);
        BeautyAnnualCardRequest request = new BeautyAnnualCardRequest(pid, shopId, vehicleList);
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(request));
        Observable<BeautyAnnualCardBean> oBeautyAnnualCard = RetrofitManager.getInstance(1).createService(StoreService.class)
                .getProductsBeautyAnnualCard(requestBody).subscribeOn(Schedulers.io());
        // Binding until DESTROY disposes the subscription when the activity is destroyed, so the
        // listener is not called on a dead screen; observeOn puts the callback on the main thread.
        ApiHelper.wrap(activity, oBeautyAnnualCard)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyAnnualCardBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyAnnualCardBean bean) {
                        // Only the first card is delivered; on failure or an empty list the
                        // listener gets nothing, not even onFailed, and no onStart is sent
                        // beforehand.
                        if (isSuccess && bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                            listener.onBeautyAnnualCard(bean.getData().get(0));
                        }
                    }
                });

    }

    @Override
    public void loadBeautyConfigSwitch(INetResultCallBack<Boolean> callBack) {
        // Cached states answer synchronously without a request; for example, after one "new"
        // response every later call returns true at once.
        if (beautyConfigState == 1) {
            callBack.onResult(false);
        } else if (beautyConfigState == 2) {
            callBack.onResult(true);
        } else if (beautyConfigState == 0) {
            // This call takes no activity, so its subscription is not tied to any lifecycle and
            // the callback can run after the caller is gone.
            RetrofitManager.getInstance(1).createService(BeautyService.class).getBeautyConfigSwitch()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseBody>() {
                @Override
                protected void onResponse(boolean isSuccess, ResponseBody bean) {
                    try {
                        // The body is read as a string and parsed; a null body or malformed JSON
                        // throws into the catch below.
                        JSONObject jsonObject = JSON.parseObject(bean.string());
                        // For example, {"Data":"new"} stores 2 and reports true, while
                        // {"Data":"old"} or a body without Data stores 1 and reports false.
                        if (jsonObject.containsKey("Data") && TextUtils.equals("new", jsonObject.getString("Data"))) {
                            beautyConfigState = 2;
                            callBack.onResult(true);
                        } else {
                            beautyConfigState = 1;
                            callBack.onResult(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure is not cached, so the next call fetches again, but this
                        // call reports false.
                        beautyConfigState = 0;
                        callBack.onResult(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Resetting to 0 means a network error is retried on the next call instead of
                    // being remembered.
                    beautyConfigState = 0;
                    // 接口错误时默认返回 true
                    callBack.onResult(true);
                }
            });
        }
    }

    @Override
    public void loadProductDetail(final BaseRxActivity activity, int requestCode, String shopId, String pid, String vehicle, String salesStrategyType, String activityId, StoreProductListener listener) {
        // onStart is sent before the request is built, and each outcome later sends either
        // onDetailSuccess or onFailed with the same requestCode.
        listener.onStart(requestCode);
        Map<String, Object> params = new HashMap<>();
        params.put("ShopId", shopId);
        params.put("Pid", pid);
        // The vehicle id is nested under its own object, giving a body like
        // {"Vehicle":{"VehicleId":"..."}} beside the flat ShopId, Pid, SalesStrategyType and
        // ActivityId keys.
        Map<String, String> vehicleId = new HashMap<>();
        vehicleId.put("VehicleId", StringUtil.checkNull(vehicle));
        params.put("Vehicle", vehicleId);
        params.put("SalesStrategyType", salesStrategyType);
        params.put("ActivityId", StringUtil.checkNull(activityId));
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
        Observable<StoreProductDetailData> oStoreProductDetail = RetrofitManager.getInstance(1).createService(StoreService.class)
                .getProductDetailData(requestBody).subscribeOn(Schedulers.io());
        ApiHelper.wrap(activity, oStoreProductDetail)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreProductDetailData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreProductDetailData detailData) {
                        // A response counts as a success only if it has a non-null nested product
                        // detail; anything else, including a successful call without one, goes to
                        // onFailed.
                        if (isSuccess && detailData != null && detailData.getStoreProductDetail() != null) {
                            listener.onDetailSuccess(detailData);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadGatewayProductDetail(final BaseRxActivity activity, int requestCode, String shopId, String pid, PriviRaDetailModel vehicleModel, String salesStrategyType, String activityId, StoreProductListener listener) {
        listener.onStart(requestCode);
        // Gateway requests carry a channel plus named data fields, and the Request object turns
        // them into the body.
        Request request = new Request();
        request.setChannel("Android");
        request.setData("activityId", activityId);
        request.setData("pid", pid);
        request.setData("salesStrategyType", salesStrategyType);
        request.setData("shopId", shopId);
        // The user id is read from the activity at call time, so it reflects whoever is signed in
        // when the request is made.
        request.setData("userId", UserUtil.getInstance().getUserId(activity));

        // With a null vehicle model an empty vehicle object is still sent, not left out.
        Map<String, Object> vehicle = new HashMap<>();
        if (vehicleModel != null) {
            vehicle.put("vehicleId", vehicleModel.getVehicleID());
        }
        request.setData("vehicle", vehicle);

        Observable<StoreProductDetailData> oStoreProductDetail = RetrofitManager.getInstance(9).createService(StoreService.class)
                .getGateWayProductDetailData(request.getRequestBody()).subscribeOn(Schedulers.io());
        // Unlike loadProductDetail, this stream is not passed through ApiHelper.wrap before
        // lifecycle binding.
        oStoreProductDetail
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreProductDetailData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreProductDetailData detailData) {
                        if (isSuccess && detailData != null && detailData.getStoreProductDetail() != null) {
                            listener.onDetailSuccess(detailData);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadGatewayBeautyAnnualCard(BaseRxActivity activity, int requestCode, String shopId, String vehicle, String pid, StoreProductListener listener) {
        // The gateway endpoint takes a list of product ids, so the single pid goes in a
        // one-element list under "pids".
        List<String> pids = new ArrayList<>();
        pids.add(pid);

        Request request = new Request();
        request.setChannel("Android");
        request.setData("shopId", shopId);
        request.setData("vehicleId", vehicle);
        request.setData("pids", pids);

        Observable<BeautyAnnualCardBean> oBeautyAnnualCard = RetrofitManager.getInstance(9).createService(StoreService.class)
                .getGateWayBeautyAnnualCard(request.getRequestBody()).subscribeOn(Schedulers.io());
        ApiHelper.wrap(activity, oBeautyAnnualCard)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyAnnualCardBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyAnnualCardBean bean) {
                        // As with the plain card call, only the first card is passed on, and
                        // failure or an empty result produces no callback.
                        if (isSuccess && bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                            listener.onBeautyAnnualCard(bean.getData().get(0));
                        }
                    }
                });
    }
}
