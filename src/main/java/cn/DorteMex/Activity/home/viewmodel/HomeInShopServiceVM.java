/*
 * Loads the home page's in-store featured service for a logged-in user, and reports exposure and
 * fatigue events back to the server. loadData assembles a marketing request from device, vehicle,
 * stored area and GPS data, then publishes the first returned entry or null. The two reporting
 * calls each send a small map plus one id, and they ignore whatever comes back. All three requests
 * carry a header converted from vehicleClass at send time, so setVehicleClass must run first for
 * the header to match the current vehicle.
 */
package cn.DorteMex.Activity.home.viewmodel;

import androidx.annotation.NonNull;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.domain.home.HomeMarketingReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import app.core.support.AppContextHolder;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import io.reactivex.Observer;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import app.address.RetrofitServiceHelper;

import app.device.DeviceInfo;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

/**
* @Description 首页门店精选服务
*/
public class HomeInShopServiceVM extends BaseViewModel<HomeInShopServiceResponse> {

    public static final String HOME_IN_SHOP_SERVICE_RESULT
            = "HOME_IN_SHOP_SERVICE_RESULT";

    /**
     * Public and mutable. It is read only when a request is built, so a change affects the next
     * request, not one already in flight.
     */
    public String vehicleClass;

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    /**
     * The conversion runs on every call rather than being cached, so each request sees the current
     * vehicleClass, even if it is null.
     */
    private String getHeaderVehicleClass() {
        return PriviRaDetailLookup.toHeaderValue(vehicleClass);
    }

    /**
     * 曝光
     *
     * @param receiveId 领取记录id
     */
    public void getInShopServiceExposure(String receiveId) {
        // The body carries only hasExposure=true. The record id is passed to the helper under the
        // key "receiveId" together with manager index 9.
        HashMap<String, Object> params = new HashMap<>();
        params.put("hasExposure", true);
        RetrofitServiceHelper.createServiceWith(params,
                        "receiveId", receiveId, 9,
                        HomeService.class)
                .getInShopServiceExposure(getHeaderVehicleClass(), GsonUtils2.toRequestBody(params))
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<Object> response) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 降疲劳
     * @param sceneCode - 场景枚举 - string
     * @param event - 事件枚举
     * @param id - 触达ID
     * */
    public void getInShopServiceReportUserFatigue(String sceneCode, String event,
            String id){
        // The body carries the scene and event codes. The touch id goes to the helper separately,
        // under the key "id".
        HashMap<String, Object> params = DoubleEntryMapFactory.create("sceneCode", sceneCode,
                "event", event);
        RetrofitServiceHelper.createServiceWith(params,
                        "id", id, 9,
                        HomeService.class)
                .getInShopServiceReportUserFatigue(getHeaderVehicleClass(), GsonUtils2.toRequestBody(params))
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    // As with the exposure call, every callback is empty and the outcome is
                    // discarded.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) { }
                    @Override
                    public void onNext(@NonNull Response<Object> response) { }
                    @Override
                    public void onError(@NonNull Throwable e) { }
                    @Override
                    public void onComplete() { }
                });
    }

    // 首页门店精选服务
    public void loadData(PriviRaDetailModel vehicleInfo) {
        // For a logged-out user the method returns before any request, and setData is not called,
        // so the previously published value stays.
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        // The first constructor argument is null. The device model passes through nullToEmpty, so
        // a missing model is sent as an empty string.
        HomeCMSListReq homeReq = new HomeMarketingReq(null,
                AppContextHolder.getAppChannel(),
                TextUtil.nullToEmpty(DeviceInfo.getModel()));
        // Unlike the hot-word request, vehicle fields are nested in a HomeCarReq. With no vehicle,
        // setVehicleInfo is never called.
        if (vehicleInfo != null) {
            HomeCarReq carReq = new HomeCarReq();
            carReq.setBrand(vehicleInfo.getBrand());
            carReq.setDisplacement(vehicleInfo.getPaiLiang());
            carReq.setProductionYear(vehicleInfo.getNian());
            carReq.setOnRoadTime(vehicleInfo.getOnRoadMonth());
            carReq.setCarId(vehicleInfo.getPKID());
            carReq.setDistance(vehicleInfo.getTripDistance());
            carReq.setSpecialPeltaVik(vehicleInfo.getSpecialPeltaVikForSingle());
            carReq.setTid(vehicleInfo.getTID());
            carReq.setPeltaVik(vehicleInfo.getPeltaVikForSingle());
            carReq.setVehicleId(vehicleInfo.getVehicleID());
            homeReq.setVehicleInfo(carReq);
        }
        String pp = LocationPrefs.getPp(TuHuApplication.getInstance(), "");
        String pc = LocationPrefs.getPc(TuHuApplication.getInstance(), "");
        String cityId = LocationPrefs.getCityId(TuHuApplication.getInstance(), "");
        String provinceId = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "");
        String pd = LocationPrefs.getPd(TuHuApplication.getInstance(), "");
        // GPS-derived names come from LocationHelper and are made non-null. They sit beside the
        // user's stored province and city selection rather than replacing it.
        String province = TextUtil.nullToEmpty(LocationHelper.getProvince());
        String city = TextUtil.nullToEmpty(LocationHelper.city);
        String addr = TextUtil.nullToEmpty(LocationHelper.address);
        // AreaInfo2 takes the stored names and ids, with the ids parsed from text;
        // setGPSLocationInfo then adds the live province, city and address.
        AreaInfo2 areaInfo2 = new AreaInfo2(pp, TextUtil.parseIntegerSafe(provinceId),
                pc, TextUtil.parseIntegerSafe(cityId), pd);
        areaInfo2.setGPSLocationInfo(province, city, addr);
        homeReq.setAreaInfo(areaInfo2);
        homeReq.setLatitude(TextUtil.parseDoubleSafe(LocationHelper.getLatitude()));
        homeReq.setLongitude(TextUtil.parseDoubleSafe(LocationHelper.getLongitude()));

        // The request uses manager instance 9 and carries the vehicle-class header. Its
        // subscription is tracked through addDisposable, unlike the two reporting calls.
        addDisposable(RetrofitManager.getInstance(9).createService(HomeService.class)
                .getInShopService(getHeaderVehicleClass(), GsonUtils2.toRequestBody(homeReq)).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread()).subscribe(response -> {
                    // A null response, null data or an empty list all publish null, as does a
                    // request error.
                    boolean isEmpty = response == null || response.getData() == null
                            || response.getData().isEmpty();
                    if (isEmpty) {
                        setData(null);
                    } else {
                        // Only the first element is used. For example, a reply holding three
                        // services publishes the one at index 0 and drops the other two.
                        setData(response.getData().get(0));
                    }
                }, e -> setData(null)
        ));
    }
}
