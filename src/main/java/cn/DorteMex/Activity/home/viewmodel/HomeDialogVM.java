package cn.DorteMex.Activity.home.viewmodel;

import cn.DorteMex.Activity.home.entity.HomeDialogResponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.domain.home.HomeMarketingReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import app.core.support.AppContextHolder;
import app.device.DeviceInfo;
import app.location.LocationPrefs;
import app.scheduler.MainScheduler;
import app.util2.GsonUtils2;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import schedulers.RxSchedulers;

/**
 * 首页弹窗: loads the popup the home page shows for the current car and area; the page observes
 * getData() and shows the dialog (null when there is none).
 */
public class HomeDialogVM extends BaseViewModel<HomeDialogResponse> {

    public void loadData(PriviRaDetailModel vehicleInfo) {
        // The request carries the car and the area the same way as the other home requests
        // (see HomeInShopServiceVM).
        HomeCMSListReq homeReq = new HomeMarketingReq(null,
                AppContextHolder.getAppChannel(),
                TextUtil.nullToEmpty(DeviceInfo.getModel()));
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
        AreaInfo2 areaInfo2 = new AreaInfo2(pp, TextUtil.parseIntegerSafe(provinceId),
                pc, TextUtil.parseIntegerSafe(cityId), pd);
        areaInfo2.setGPSLocationInfo(TextUtil.nullToEmpty(LocationHelper.getProvince()),
                TextUtil.nullToEmpty(LocationHelper.city), TextUtil.nullToEmpty(LocationHelper.address));
        homeReq.setAreaInfo(areaInfo2);
        homeReq.setLatitude(TextUtil.parseDoubleSafe(LocationHelper.getLatitude()));
        homeReq.setLongitude(TextUtil.parseDoubleSafe(LocationHelper.getLongitude()));

        addDisposable(RetrofitManager.getInstance(9).createService(HomeService.class)
                .getHomeDialog(GsonUtils2.toRequestBody(homeReq)).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread()).subscribe(response -> {
                    // A failed or empty answer publishes null: no popup.
                    if (response == null || !response.isSuccessful() || response.getData() == null) {
                        setData(null);
                    } else {
                        setData(response.getData());
                    }
                }, e -> setData(null)
        ));
    }
}
