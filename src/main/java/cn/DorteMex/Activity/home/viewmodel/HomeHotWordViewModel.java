/*
 * Builds a hot-word search request from the current vehicle and stored location, posts it, and
 * publishes the returned rolling-word list, or null, as this view model's data. Both loaders fill
 * a HomeDefaultAndHotWordReq with the same fields in the same order. They differ only in the
 * RetrofitManager instance index (13 versus 9) and the HomeService method called. Each call starts
 * its own request and calls setData on the main thread, so if two calls overlap, whichever
 * response arrives last decides the published value.
 */
package cn.DorteMex.Activity.home.viewmodel;

import cn.DorteMex.Activity.home.entity.RollingWords;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.HomeDefaultAndHotWordReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import java.util.List;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

/**
 * 热门搜索词
 */
public class HomeHotWordViewModel extends BaseViewModel<List<RollingWords>> {
    // 默认搜索词和热门搜索词接口
    public void loadData(PriviRaDetailModel vehicleInfo) {
        // A new request object is built on every call, so no field from an earlier vehicle carries
        // over into this one.
        HomeDefaultAndHotWordReq homeReq = new HomeDefaultAndHotWordReq();
        // With no vehicle, the car fields keep whatever defaults HomeDefaultAndHotWordReq gives
        // them, and the request still goes out with location alone.
        if (vehicleInfo != null) {
            homeReq.setBrand(vehicleInfo.getBrand());
            homeReq.setDisplacement(vehicleInfo.getPaiLiang());
            homeReq.setProductionYear(vehicleInfo.getNian());
            homeReq.setOnRoadTime(vehicleInfo.getOnRoadMonth());
            homeReq.setCarId(vehicleInfo.getPKID());
            homeReq.setDistance(vehicleInfo.getTripDistance());
            homeReq.setSpecialPeltaVik(vehicleInfo.getSpecialPeltaVikForSingle());
            homeReq.setTid(vehicleInfo.getTID());
            homeReq.setPeltaVik(vehicleInfo.getPeltaVikForSingle());
            homeReq.setVehicleId(vehicleInfo.getVehicleID());
        }
        // LocationHelper hands back coordinates as strings, so they are parsed to doubles here
        // before being set on the request.
        double lat = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        double lng = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
        // Each stored area value is read from preferences, with an empty string passed as the
        // fallback for a missing entry.
        String pp = LocationPrefs.getPp(TuHuApplication.getInstance(), "");
        String pc = LocationPrefs.getPc(TuHuApplication.getInstance(), "");
        String cityId = LocationPrefs.getCityId(TuHuApplication.getInstance(), "");
        String provinceId = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "");
        String pd = LocationPrefs.getPd(TuHuApplication.getInstance(), "");
        homeReq.setLat(lat);
        homeReq.setLng(lng);
        homeReq.setProvinceName(pp);
        // Province and city ids are kept as text in preferences and become integers only at this
        // point. The names are sent unchanged.
        homeReq.setProvinceId(TextUtil.parseIntegerSafe(provinceId));
        homeReq.setCityId(TextUtil.parseIntegerSafe(cityId));
        homeReq.setCityName(pc);
        homeReq.setDistrictName(pd);
        // The request is serialised to a JSON body, executed on the io scheduler and observed on
        // the main thread. The resulting Disposable is handed to addDisposable.
        addDisposable(RetrofitManager.getInstance(13).createService(HomeService.class)
                .getHotWordData(GsonUtils2.toRequestBody(homeReq)).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread()).subscribe(response -> {
                    boolean isNull;
                    // The published value is null if the response, its data or its rolling-word
                    // list is missing. The error handler also publishes null, so an observer
                    // cannot tell a failed call from an empty reply.
                    isNull = response == null || response.getData() == null || response.getData().getRollingWords() == null;
                    if (isNull) {
                        setData(null);
                    } else {
                        // The list is published as received. An empty list is not null, so it
                        // reaches observers as an empty list rather than as null.
                        setData(response.getData().getRollingWords());
                    }
                }, e -> setData(null)
        ));
    }
    // 默认搜索词和热门搜索词新接口
    public void loadDataVer2(PriviRaDetailModel vehicleInfo) {
        // The request built here matches loadData field for field, including the null-vehicle
        // case; only the transport below differs.
        HomeDefaultAndHotWordReq homeReq = new HomeDefaultAndHotWordReq();
        if (vehicleInfo != null) {
            homeReq.setBrand(vehicleInfo.getBrand());
            homeReq.setDisplacement(vehicleInfo.getPaiLiang());
            homeReq.setProductionYear(vehicleInfo.getNian());
            homeReq.setOnRoadTime(vehicleInfo.getOnRoadMonth());
            homeReq.setCarId(vehicleInfo.getPKID());
            homeReq.setDistance(vehicleInfo.getTripDistance());
            homeReq.setSpecialPeltaVik(vehicleInfo.getSpecialPeltaVikForSingle());
            homeReq.setTid(vehicleInfo.getTID());
            homeReq.setPeltaVik(vehicleInfo.getPeltaVikForSingle());
            homeReq.setVehicleId(vehicleInfo.getVehicleID());
        }
        double lat = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        double lng = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
        String pp = LocationPrefs.getPp(TuHuApplication.getInstance(), "");
        String pc = LocationPrefs.getPc(TuHuApplication.getInstance(), "");
        String cityId = LocationPrefs.getCityId(TuHuApplication.getInstance(), "");
        String provinceId = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "");
        String pd = LocationPrefs.getPd(TuHuApplication.getInstance(), "");
        homeReq.setLat(lat);
        homeReq.setLng(lng);
        homeReq.setProvinceName(pp);
        homeReq.setProvinceId(TextUtil.parseIntegerSafe(provinceId));
        homeReq.setCityId(TextUtil.parseIntegerSafe(cityId));
        homeReq.setCityName(pc);
        homeReq.setDistrictName(pd);
        // Uses manager instance 9 and getHotWordDataVer2, where loadData uses 13 and
        // getHotWordData.
        addDisposable(RetrofitManager.getInstance(9).createService(HomeService.class)
                .getHotWordDataVer2(GsonUtils2.toRequestBody(homeReq)).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread()).subscribe(response -> {
                    boolean isNull;
                    // Null handling matches loadData: any missing level, or an error, publishes
                    // null.
                    isNull = response == null || response.getData() == null || response.getData().getRollingWords() == null;
                    if (isNull) {
                        setData(null);
                    } else {
                        setData(response.getData().getRollingWords());
                    }
                }, e -> setData(null)
        ));
    }

}
