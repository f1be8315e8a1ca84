/*
 * Implements the delivery-vehicle requests with Retrofit services and RxJava. Each method builds
 * its parameters and, where needed, JSON-encodes them into the request body. It runs the call on
 * the io scheduler, applies the transformer bound to eventView, and delivers the result on the
 * Android main thread. Responses arrive in a BaseObserver's onResponse. Three methods turn that
 * into onSuccess or onError on a ResponseCallback, and fetchBeautyArea passes only successes on to
 * its MaybeObserver.
 */
package cn.DorteMex.Activity.Address.model;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.NewMaintenance.been.BoolResult;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.service.BeautyService;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;

import app.common.util.StringUtils;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeliveryVehicleModelImpl implements DeliveryVehicleModel {
    /**
     * Lifecycle binder handed to BaseObserverSchedulers.applySchedulers on every request. The same
     * instance serves all four calls.
     */
    private LifecycleBinder<CommonViewEvent> eventView;

    public DeliveryVehicleModelImpl(LifecycleBinder<CommonViewEvent> lifecycleBinder) {
        this.eventView = lifecycleBinder;
    }

    @Override
    public void fetchAvailableTime(int action, String[] pids, String shopId, String latitude, String longitude,
                                   String pickUpCarTime, ResponseCallback<MaintApiResBean<AppointmentTimeResEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // When pids is null or empty it is left out of the body entirely, rather than sent as an
        // empty array.
        if (pids != null && pids.length > 0) {
            params.put("pids", pids);
        }
        // Here shopId goes out as a parsed integer, whereas checkShopAvailable sends it as the raw
        // string.
        params.put("shopId", CarTextUtils.parseIntegerSafe(shopId));
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // For example, action 1 sends pickUpCarTime to the send-car endpoint. Action 2 also goes
        // to the send-car endpoint but omits pickUpCarTime, and action 0 omits it and goes to the
        // take-car endpoint.
        if (action == 1) {
            params.put("pickUpCarTime", pickUpCarTime);
        }

        MaintenanceService service = RetrofitManager.getInstance(8).
                createService(MaintenanceService.class);

        // The map is serialized with JsonUtil and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));

        // action 0 asks for take-car times, any other value for send-car times
        (action == 0 ?
                service.getTakeCarAvailableTime(body) :
                service.getSendCarAvailableTime(body))
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(eventView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<AppointmentTimeResEntity>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<AppointmentTimeResEntity> bean) {
                        // A missing bean is reported as an error with an empty message, so
                        // onSuccess never receives null.
                        if (success && bean != null) {
                            callback.onSuccess(bean);
                        } else callback.onError(bean != null ? bean.getMessage() : "");
                    }
                });
    }

    @Override
    public void fetchBottomNotice(ResponseCallback<MaintApiResBean<BottomNoticeBeen>> callback) {
        MaintenanceService service = RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class);
        service.getMaintenanceTipBanner()
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(eventView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<BottomNoticeBeen>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<BottomNoticeBeen> bean) {
                        // Same rule as the time request: a null or unsuccessful response becomes
                        // onError, carrying the bean's message when there is a bean.
                        if (success && bean != null) {
                            callback.onSuccess(bean);
                        } else callback.onError(bean != null ? bean.getMessage() : "");
                    }
                });
    }

    @Override
    public void fetchBeautyArea(String province, String city, String district, MaybeObserver<BeautyArea> callback) {
        // province and city go into the map here. district is passed along with that map to
        // StringUtils.putAndCreateService, whose result supplies getBeautyArea.
        HashMap<String, String> beautyArea = StringUtils.newPairMap("province", province, "city", city);
        StringUtils.putAndCreateService(beautyArea, "district", district, 1, BeautyService.class)
                .getBeautyArea(beautyArea)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(eventView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyArea>() {
                    @Override
                    protected void onResponse(boolean success, BeautyArea obj) {
                        // Only a successful response reaches the MaybeObserver; on failure the
                        // observer receives no call at all.
                        if (success) {
                            callback.onSuccess(obj);
                        }
                    }
                });
    }

    @Override
    public void checkShopAvailable(String lat, String lng, String toLat, String toLng, String shopId, ResponseCallback<MaintApiResBean<BoolResult>> callback) {
        // lat/lng, toLat/toLng and shopId all go into the JSON body as strings.
        HashMap<String, Object> params = StringUtils.newPairMap("lat", lat, "lng", lng);
        params.put("toLat", toLat);
        params.put("toLng", toLng);
        params.put("shopId", shopId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));

        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .checkShopIsAvailable(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(eventView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<BoolResult>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<BoolResult> bean) {
                        // Errors follow the same null-bean rule as the other ResponseCallback
                        // requests.
                        if (success && bean != null) {
                            callback.onSuccess(bean);
                        } else callback.onError(bean != null ? bean.getMessage() : "");
                    }
                });
    }
}
