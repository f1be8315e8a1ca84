/*
 * Wraps the maintenance network calls behind MaintenanceApi and turns each server reply into a
 * callback on the main thread. Each method builds its request data, starts the call on
 * RxSchedulers.io(), composes it with BaseObserverSchedulers.applySchedulers using the shared
 * lifecycleProvider, switches to MainScheduler.mainThread() and subscribes a BaseObserver whose
 * onResponse(flag, body) is mapped onto the caller's callback. The three ResultCallback2 methods
 * share one rule: onSuccess only when flag is true and the body is non-null, otherwise onFailure
 * with the body's message, or an empty string when there is no body.
 */
package app.address;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.NewMaintenance.been.BoolResult;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.service.BeautyService;
import cn.DorteMex.util.TextUtil;
import app.shared.util.helper.ApiHelper;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;
import callback.ResultCallback2;
import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

public class MaintenanceRepository implements MaintenanceApi {

    /**
     * Handed to every request's scheduler composition, so each call is tied to whatever lifecycle
     * the caller supplies; it is set once in the constructor and shared by all four methods.
     */
    public CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public MaintenanceRepository(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void checkBooking(String toLat, String toLng, String lat, String lng, String shopId,
                             final ResultCallback2<MaintApiResBean<BoolResult>> callback) {
        // The lat/lng pair comes from DoubleEntryMapFactory, and the destination coordinates and
        // shopId are added to the same map before it is serialized, so all five values travel as
        // string fields of one JSON object.
        Map<String, String> infoMap = DoubleEntryMapFactory.create("lat", lat, "lng", lng);
        infoMap.put("toLat", toLat);
        infoMap.put("toLng", toLng);
        infoMap.put("shopId", shopId);
        RequestBody body = RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(infoMap));
        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class).checkShopIsAvailable(body)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(lifecycleProvider))
                .observeOn(MainScheduler.mainThread()).subscribe(new BaseObserver<MaintApiResBean<BoolResult>>() {
            @Override
            public void onResponse(boolean flag, MaintApiResBean<BoolResult> stringResponse) {
                if (flag && stringResponse != null) {
                    callback.onSuccess(stringResponse);
                } else {
                    // A failed call with no body still reaches onFailure, with an empty message
                    // rather than null.
                    callback.onFailure(stringResponse != null ? stringResponse.getMessage() : "");
                }
            }
        });
    }

    @Override
    public void getBeautyArea2(String province, String city, String district, final Observer<BeautyArea> callback) {
        // Only province and city go into the map here; the district pair is given separately to
        // ApiHelper.putAndCreateService, and this same map instance is what getBeautyArea
        // receives.
        HashMap<String, String> stringMap = DoubleEntryMapFactory.create("province", province, "city", city);
        BeautyService service = ApiHelper.putAndCreateService(stringMap, "district", district, 1, BeautyService.class);
        service.getBeautyArea(stringMap)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(lifecycleProvider))
                .observeOn(MainScheduler.mainThread()).subscribe(new BaseObserver<BeautyArea>() {
            @Override
            public void onResponse(boolean flag, BeautyArea bean) {
                // The Observer is driven only through onNext, and only when flag is true.
                if (flag) {
                    callback.onNext(bean);
                }
            }
        });
    }

    @Override
    public void getAppointmentTimes(int loadType,String[] pids, String shopId, String lat, String lng,String pickUpCarTime,
                                    final ResultCallback2<MaintApiResBean<AppointmentTimeResEntity>> callback) {
        Map<String, Object> infoMap = new HashMap<>();
        // pids is left out of the JSON entirely when it is null or empty, rather than sent as an
        // empty array.
        if (pids != null&&pids.length>0) {
            infoMap.put("pids", pids);
        }

        // shopId is sent in the form returned by TextUtil.parseIntegerSafe, while latitude and
        // longitude stay strings.
        infoMap.put("shopId", TextUtil.parseIntegerSafe(shopId));
        infoMap.put("latitude", lat);
        infoMap.put("longitude", lng);

        // Payload and endpoint both depend on loadType: 0 uses getTakeCarAvailableTime without
        // pickUpCarTime, 1 uses getSendCarAvailableTime with it, and any other value, say 2, also
        // uses getSendCarAvailableTime but without pickUpCarTime.
        if (loadType == 1) {
            infoMap.put("pickUpCarTime", pickUpCarTime);
        }

        MaintenanceService service
                = RetrofitManager.getInstance(8).createService(MaintenanceService.class);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(infoMap));
        (loadType == 0 ? service.getTakeCarAvailableTime(body) : service.getSendCarAvailableTime(body))
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(lifecycleProvider))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<AppointmentTimeResEntity>>() {
                    @Override
                    public void onResponse(boolean flag, MaintApiResBean<AppointmentTimeResEntity> timeBean) {
                        if (flag && timeBean != null) {
                            callback.onSuccess(timeBean);
                        }
                        else {
                            callback.onFailure(timeBean != null ? timeBean.getMessage() : "");
                        }
                    }
        });
    }

    /**
     * Takes no parameters and sends no body; the result follows the same flag-and-non-null rule as
     * the other ResultCallback2 methods.
     */
    @Override
    public void getBottomNotice(final ResultCallback2<MaintApiResBean<BottomNoticeBeen>> callback) {
        MaintenanceService service
                = RetrofitManager.getInstance(8).createService(MaintenanceService.class);
        service.getMaintenanceTipBanner()
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(lifecycleProvider))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<BottomNoticeBeen>>() {
                    @Override
                    public void onResponse(boolean flag, MaintApiResBean<BottomNoticeBeen> timeBean) {
                        if (flag && timeBean != null) {
                            callback.onSuccess(timeBean);
                        }
                        else {
                            callback.onFailure(timeBean != null ? timeBean.getMessage() : "");
                        }
                    }
                });
    }

}
