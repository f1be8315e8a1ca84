/*
 * Issues the painting feature's network requests and routes their results back to a PaintingView
 * or to a caller-supplied BaseObserver. Each method first calls view.onStart(requestId), then, in
 * every method except clickForPromotion, stops with a no-network tip and view.onNetWorkError()
 * when the network is unavailable. It then builds the request parameters and subscribes on the IO
 * scheduler, bound to the activity or fragment lifecycle, observing on the main thread. The
 * JSON-body methods wrap their fields in a "postData" map beside a "channel" entry, while the
 * others send map parameters through StringUtils.replayWithActivity.
 */
package cn.DorteMex.Activity.painting.model;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceAllModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.PaintingCategoryBaseModel;
import cn.DorteMex.Activity.painting.view.PaintingView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.util.JsonUtil;

import app.common.util.StringUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CarPaintingService;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PaintingApiImpl implements PaintingApi {

    int requestId;

    /**
     * Shared failure path for the price request: the view is always told the request failed, but a
     * toast is shown only when a response object exists, because a null response has no message to
     * display.
     */
    private void handleFailure(Response<CarPaintingPriceAllModel> response, PaintingView view, int requestId, BaseRxActivity target) {
        view.onFailed(requestId);
        if (response != null) {
            NotifyMsgHelper.showMessage(target, response.getMessage(), true);
        }
    }

    @Override
    public void loadLocationData(BaseRxActivity target, int requestId, PaintingView view) {
        view.onStart(requestId);
        // The connectivity check uses the activity itself as the context, so target must be
        // non-null here.
        if (!NetworkUtil.isNetworkAvailable(target)) {
            NetworkUtil.showNoNetworkTip(target);
            view.onNetWorkError();
            return;
        }
        // The map is left empty, so the location request carries no parameters.
        ArrayMap<String, String> params = new ArrayMap<>();
        StringUtils.replayWithActivity(target,
                RetrofitManager.getInstance(1)
                        .createService(StorageBatteryService.class)
                        .getLocationData(params)
                        .subscribeOn(Schedulers.io()))
                .compose(target.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProvinceListData>() {
                    @Override
                    protected void onResponse(boolean isResultDataNotNull, ProvinceListData data) {
                        // A missing result is reported to the view as a failure with the same
                        // requestId passed to onStart, so the view can match the two.
                        if (isResultDataNotNull) {
                            view.onLocationData(data);
                        } else {
                            view.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void requestPaintingArea(BaseRxActivity target,
                                    int requestId,
                                    String vehicleId,
                                    String province,
                                    String city,
                                    String lon,
                                    PaintingView view,
                                    final BaseObserver<CarPaintingBaseModel> observer){
        view.onStart(requestId);
        // The check uses the application instance rather than target, but target is still
        // dereferenced later for the lifecycle binding, so it must not be null.
        if(!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            NetworkUtil.showNoNetworkTip(TuHuApplication.getInstance());
            view.onNetWorkError();
            return;
        }

        final HashMap<String, Object> argument = new HashMap<>();

        final ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Blank values are normalised through emptyIfBlank so each key is always present in the
        // JSON body. The lon parameter is not added to this map.
        arrayMap.put("province", CarTextUtils.emptyIfBlank(province));
        arrayMap.put("city", CarTextUtils.emptyIfBlank(city));
        arrayMap.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));

        argument.put("postData", arrayMap);
        argument.put("channel", "android");

        // The body is the JSON of {"postData": {...}, "channel": "android"} sent as UTF-8 JSON.
        final RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(argument));

        RetrofitManager.getInstance(9)
                .createService(CarPaintingService.class)
                .getPaintingAreaBeanFormJavaApi(postBody)
                .subscribeOn(Schedulers.io())
                .compose(target.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<CarPaintingBaseModel>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<CarPaintingBaseModel> response) {
                        // A null response is dropped silently: neither the observer nor the view
                        // is notified, so the caller's onStart has no matching completion in that
                        // case.
                        if (response!=null) {
                            if(response.getData()!=null){
                                // The server status is folded into the model's own code field. For
                                // example, a response code of 10000 sets "1", while any other
                                // value, such as 500, sets "0". This lets observers read the
                                // outcome from the data alone.
                                response.getData().setCode(response.getCode()==10000?"1":"0");
                            }
                            response.setMessage(response.getMessage());
                            // The observer receives only the data, which can be null if the
                            // response carried none. The status is lost in that case, because the
                            // code is stamped only onto non-null data.
                            observer.onNext(response.getData());
                        }
                    }
                });
    }

    @Override
    public void clickForPromotion(BaseRxActivity target, int requestId,
                                  String paintingguid, PaintingView view) {
        // Unlike the other requests, there is no network check here, so onStart is followed
        // directly by the call.
        view.onStart(requestId);
        HashMap<String, String> sparms = new HashMap<>();
        sparms.put("getRuleGuid", paintingguid);
        // The helper receives the parameter map together with the "channel" key and value and the
        // service index, and returns the service used below.
        StorageBatteryService storageBatteryService = StringUtils.putAndCreateService(sparms, "channel", "8手机", 1, StorageBatteryService.class);
        StringUtils.replayWithActivity(target,
                storageBatteryService
                        .postClickForPromotion(sparms)
                        .subscribeOn(Schedulers.io()))
                .compose(target.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isResultDataNotNull, BaseBean resultData) {
                        // The result is forwarded whether or not it is null, so
                        // onClickForPromotion must handle a null BaseBean.
                        view.onClickForPromotion(resultData);
                    }
                });
    }

    @Override
    public void loadPaintingProducts(final BaseRxActivity target,BaseRxV4DialogFragment targetV4DialogFragment, int requestId,
                                     String vehicleId, boolean entirecarpaint, PaintingView view, final BaseObserver<PaintingCategoryBaseModel> observer) {
        view.onStart(requestId);
        if(!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            NetworkUtil.showNoNetworkTip(TuHuApplication.getInstance());
            view.onNetWorkError();
            return;
        }
        final HashMap<String, Object> argument = new HashMap<>();

        final ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The boolean is sent as the string "true" or "false".
        arrayMap.put("entireCarPaint", entirecarpaint+"");
        arrayMap.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));

        argument.put("postData", arrayMap);
        argument.put("channel", "android");

        final RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(argument));
        RetrofitManager.getInstance(9)
                .createService(CarPaintingService.class)
                .getPaintingProductListFormJavaApi(postBody)
                .subscribeOn(Schedulers.io())
                .compose(target==null?targetV4DialogFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW):target.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<PaintingCategoryBaseModel>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<PaintingCategoryBaseModel> response) {
                        if (response!=null) {
                            if(response.getData()!=null){
                                // Same status folding as the area request: code 10000 gives "1",
                                // anything else gives "0".
                                response.getData().setCode(response.getCode()==10000?"1":"0");
                            }
                            response.setMessage(response.getMessage());
                            observer.onNext(response.getData());
                        }
                    }
                });
    }

    @Override
    public void loadPaintingPriceAll(BaseRxActivity target,
                                     int requestId,
                                     @NonNull CarPaintingRequestParams params,
                                     PaintingView view) {
        view.onStart(requestId);
        if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            NetworkUtil.showNoNetworkTip(TuHuApplication.getInstance());
            view.onNetWorkError();
            return;
        }

        final HashMap<String, Object> argument = new HashMap<>();

        final HashMap<String, Object> postdata = new HashMap<>();
        postdata.put("choosedPid", params.getPid());
        // getMians() must be non-null. Its semicolon-separated string becomes a JSON array, so
        // "a;b;c" yields ["a","b","c"]. Because String.split drops trailing empty strings, "a;b;"
        // gives ["a","b"], while "" still gives a single empty element [""].
        String[] temp = params.getMians().split(";");
        List<Object> tempList = new ArrayList<>();
        for (int i = 0; i < temp.length; i++) {
            tempList.add(temp[i]);
        }
        postdata.put("surfaces", tempList);
        // The remaining fields are passed through unchanged; null values are handed to JsonUtil as
        // they are.
        postdata.put("vehicleId", params.getVehicleId());
        postdata.put("lngBegin", params.getLngBegin());
        postdata.put("latBegin", params.getLatBegin());
        postdata.put("city", params.getCity());
        postdata.put("province", params.getProvince());
        postdata.put("shopId", params.getShopId());
        argument.put("postData", postdata);
        argument.put("channel", "android");

        final RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(argument));
        RetrofitManager.getInstance(9)
                .createService(CarPaintingService.class)
                .getPaintingPriceAllFromJava(postBody)
                .subscribeOn(Schedulers.io())
                .compose(target.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<CarPaintingPriceAllModel>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<CarPaintingPriceAllModel> response) {
                        // Success requires both the success flag and non-null data. Every other
                        // combination goes through handleFailure, so the view always gets either
                        // onLoadPaintPriceAll or onFailed.
                        if (isSuccess) {
                            if (response != null && response.getData() != null) {
                                view.onLoadPaintPriceAll(response.getData());
                            } else {
                                // The inner requestId and target are the method parameters
                                // captured by the anonymous observer, not the class field.
                                handleFailure(response, view, requestId, target);
                            }
                        } else {
                            handleFailure(response, view, requestId, target);
                        }
                    }
                });
    }

    @Override
    public void loadCouponActivityConfig(BaseRxActivity target, int requestId, String activityId, PaintingView view) {
        view.onStart(requestId);
        if (!NetworkUtil.isNetworkAvailable(target)) {
            NetworkUtil.showNoNetworkTip(target);
            view.onNetWorkError();
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        // A blank activityId is sent as an empty string rather than being omitted. The channel and
        // the integer type value are fixed for every call.
        params.put("activityId", CarTextUtils.emptyIfBlank(activityId));
        params.put("channel", "8手机");
        params.put("type", 4);
        StringUtils.replayWithActivity(target,
                RetrofitManager.getInstance(1)
                        .createService(CarPaintingService.class)
                        .getCouponActivityConfigActivity(params)
                        .subscribeOn(Schedulers.io()))
                .compose(target.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponActivityData>() {
                    @Override
                    protected void onResponse(boolean isResponseDateNotNull, CouponActivityData data) {
                        // As in loadLocationData, a null result becomes onFailed(requestId) rather
                        // than a callback with null data.
                        if (isResponseDateNotNull) {
                            view.onLoadCouponActivityConfigActivity(data);
                        } else {
                            view.onFailed(requestId);
                        }
                    }
                });
    }


}
