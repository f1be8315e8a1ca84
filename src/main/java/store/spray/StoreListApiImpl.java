/*
 * Implements both store queries by building a JSON body from the filter arguments and posting it
 * through a StoreService from RetrofitManager instance 9. Both first call filtration.onStart with
 * the caller's number, then stop with onNetWorkError if the network is down. Responses arrive on
 * the main thread while the activity is alive. Each is unwrapped so the observer's onNext receives
 * the inner data or null.
 */
package store.spray;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.TabStoreListBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.util.NetworkUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import app.storefilter.StoreFiltrationView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

public class StoreListApiImpl implements StoreListApi {
    public int requestSeq;

    @Override
    public void loadStoreAreas(BaseRxActivity ctx, int seq, String province, String city, String productIds, String
            variantId, String vehicleId, String sheetServiceProjectId, List<String> surfaceTypes, boolean isFullCar, StoreFiltrationView filtration, BaseObserver<StoreListAreaData> observer) {
        // Runs before the network check, so the view sees a start even for a request that ends in
        // onNetWorkError with no onNext.
        filtration.onStart(seq);
        // With no network, nothing is sent and the observer is never called.
        if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            NetworkUtil.notifyNetworkUnavailable(TuHuApplication.getInstance());
            filtration.onNetWorkError();
            return;
        }
        // The body has the shape {"postData": {filters}, "channel": "android"}; nullToEmpty turns
        // null strings into empty ones, so every string key is still sent.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> postData = new HashMap<>();
        // The boolean is sent as the string "true" or "false".
        postData.put("entireCarPaint", String.valueOf(isFullCar));
        postData.put("variantId", TextUtil.nullToEmpty(variantId));
        postData.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
        postData.put("productId", TextUtil.nullToEmpty(productIds));
        postData.put("province", TextUtil.nullToEmpty(province));
        postData.put("city", TextUtil.nullToEmpty(city));
        postData.put("sheetServicePid", TextUtil.nullToEmpty(sheetServiceProjectId));
        // The surfaces key is left out for a null or empty list, unlike the string filters, which
        // are always present.
        if (surfaceTypes != null && !surfaceTypes.isEmpty()) {
            postData.put("sheetSurfaces", surfaceTypes);
        }

        params.put("postData", postData);
        params.put("channel", "android");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // Runs on the IO scheduler and passes the stream through replay with CustomFunction(ctx),
        // a step the list query lacks. bindUntilEvent ends it when the activity reaches DESTROY,
        // so no result is delivered after that.
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getSprayPaintingStoreAreaBeanFormJavaApi(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(ctx))
                .compose(ctx.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<StoreListAreaData>>() {
                    @Override
                    public void onResponse(boolean b, Response<StoreListAreaData> response) {
                        // A null response is forwarded as null data, so the observer still hears
                        // of it.
                        if (response != null) {
                            if (response.getData() != null) {
                                // Maps the server code onto the data: code 10000 sets "1", and any
                                // other code, for example 500, sets "0". This is skipped when the
                                // data is null, and null data is still forwarded.
                                response.getData().setCode(response.getCode() == 10000 ? "1" : "0");
                            }
                            response.setMessage(response.getMessage());
                            observer.onNext(response.getData());
                        } else {
                            observer.onNext(null);
                        }
                    }
                });
    }

    /**
     * Unlike the area query, this sends paging, sort, shop, district, cityId and the device
     * location, and leaves the response data's code unchanged.
     */
    @Override
    public void loadStoreList(BaseRxActivity ctx, int seq, String pageIndex, String province,
                              String city, String cityId, String district, String productId, String variantId,
                              String sort, String vehicleId, String shopId,
                              String sheetServiceProjectId, List<String> surfaceTypes,
                              boolean isFullCar, String mians, StoreFiltrationView filtration,
                              BaseObserver<TabStoreListBean> observer) {
        filtration.onStart(seq);
        if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            NetworkUtil.notifyNetworkUnavailable(TuHuApplication.getInstance());
            filtration.onNetWorkError();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> postData = new HashMap<>();
        postData.put("entireCarPaint", String.valueOf(isFullCar));
        // mians and pageIndex go in as given, without nullToEmpty, so a null value stays null in
        // the map.
        postData.put("mians", mians);
        postData.put("pageIndex", pageIndex);
        postData.put("cityId", TextUtil.nullToEmpty(cityId));
        // Fixed at "0" on every call.
        postData.put("isMatchRegion", "0");
        postData.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
        postData.put("shopId", TextUtil.nullToEmpty(shopId));
        postData.put("sort", TextUtil.nullToEmpty(sort));
        postData.put("province", TextUtil.nullToEmpty(province));
        postData.put("district", TextUtil.nullToEmpty(district));
        postData.put("city", TextUtil.nullToEmpty(city));
        // The start coordinates are read from LocationHelper when the request is built, not taken
        // from the arguments.
        postData.put("latBegin", LocationHelper.getLatitude());
        postData.put("lngBegin", LocationHelper.getLongitude());
        postData.put("variantId", TextUtil.nullToEmpty(variantId));
        postData.put("productId", TextUtil.nullToEmpty(productId));
        postData.put("sheetServicePid", TextUtil.nullToEmpty(sheetServiceProjectId));
        if (surfaceTypes != null && !surfaceTypes.isEmpty()) {
            postData.put("sheetSurfaces", surfaceTypes);
        }

        params.put("postData", postData);
        params.put("channel", "android");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // Same pipeline as the area query, minus the replay step.
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getSprayPaintingStoreListDataFormJavaApi(body)
                .subscribeOn(RxSchedulers.io())
                .compose(ctx.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<TabStoreListBean>>() {
                    @Override
                    public void onResponse(boolean b, Response<TabStoreListBean> response) {
                        // Data is forwarded as is, with no code mapping, so it may be null; a
                        // null response is forwarded as null data.
                        if (response != null) {
                            observer.onNext(response.getData());
                        } else {
                            observer.onNext(null);
                        }
                    }
                });
    }
}
