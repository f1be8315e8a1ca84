/*
 * Loads the home marketing module for a set of keys, a page, the area, the device and an optional
 * car, and publishes the result as this view model's value. load assembles a HomeMarketingReq and
 * posts it as JSON. On the main thread, handleResponse publishes null when the data is missing;
 * otherwise it stores a seckill countdown on the data before publishing it. Stream errors go
 * through MarketingErrorConsumer, which publishes null.
 */
package cn.DorteMex.Activity.viewmodel;

import app.core.support.AppContextHolder;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.domain.home.HomeMarketingReq;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;

import com.android.tuhukefu.utils.JsonUtils;

import device.identity.DeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class SecKillViewModel extends BaseViewModel2<HomeMarketingModuleInfo> {



    public static final String RESULT_KEY = "HOME_MARKETING_RESULT";
    private void handleResponse(Response<HomeMarketingModuleInfo> response) throws Exception {
        // Only the data is null-checked here; a non-null data object is published even when it has
        // no seckill part.
        if (response.getData() == null) {
            setValue(null);
        }else {
            HomeMarketingModuleInfo homeMarketingModuleInfo = response.getData();
            if (response.getData().getSecKill()!=null){
                Date endDateTime =  CarTextUtils.parseDate(homeMarketingModuleInfo.getSecKill().getEndDateTime());
                Date serverTime = CarTextUtils.parseDate(homeMarketingModuleInfo.getSecKill().getServerTime());
                long endDateTimeMills =  endDateTime == null?0:endDateTime.getTime() ;
                long serverTimeMills =  serverTime == null?System.currentTimeMillis():serverTime.getTime() ;
                // The countdown uses server time, not the device clock, so a wrong phone clock
                // does not shift it. Example: end 12:00:00, server 11:59:30 gives 30000 ms. An
                // unparsable end date counts as 0, and a missing server time falls back to the
                // device clock.
                long mills = endDateTimeMills - serverTimeMills;
                // The countdown is written onto the seckill object itself before setValue, so
                // observers read it from the published data; if the server time is past the end,
                // for example end 12:00:00 and server 12:00:10, it is negative, -10000 ms.
                homeMarketingModuleInfo.getSecKill().setLocalCountDownTime(mills);
            }
            setValue(homeMarketingModuleInfo);
        }
    }

    private void handleFailure(Throwable e) throws Exception {
        setValue(null);
    }

    public void onError(Throwable throwable) {
        setValue(null);
    }

    public void load(PreviewInfoReq previewInfoInfo, int pageId, List<String> keyList, PriviRaDetailModel priviRaDetailModel) {
        // A null key list sends no request and publishes nothing, so observers keep their previous
        // value.
        if (keyList == null)
            return;
        HomeMarketingReq homeMarketingReq = new HomeMarketingReq(keyList, AppContextHolder.getDeviceId(), CarTextUtils.emptyIfBlank(DeviceInfo.getModel()));

        // Location values default to an empty string; the province and city ids are then turned
        // into ints by parseIntSafe for AreaInfo2.
        String city = LocationUtil2.getCity(TuHuApplication.getInstance(), "");
        String cityId = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
        String province = LocationUtil2.getProvince(TuHuApplication.getInstance(), "");
        String provinceId = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");
        String district = LocationUtil2.getDistrict(TuHuApplication.getInstance(), "");
        //区域数据
        AreaInfo2 areaInfo = new AreaInfo2(province, CarTextUtils.parseIntSafe(provinceId), city, CarTextUtils.parseIntSafe(cityId), district);
        //区域数据
        homeMarketingReq.setAreaInfo(areaInfo);

        homeMarketingReq.setPageId(pageId);
        //车属性
        if (priviRaDetailModel != null) {
            // Vehicle info is set only for a non-null model, so without one the request has no
            // vehicle part at all, unlike the empty HomeCarReq that CarInfoViewModel sends.
            HomeCarReq homeCarReq = new HomeCarReq();
            homeCarReq.setBrand(priviRaDetailModel.getBrand());
            homeCarReq.setDisplacement(priviRaDetailModel.getPaiLiang());
            homeCarReq.setProductionYear(priviRaDetailModel.getNian());
            homeCarReq.setOnRoadTime(priviRaDetailModel.getOnRoadMonth());
            homeCarReq.setCarId(priviRaDetailModel.getPKID());
            homeCarReq.setDistance(priviRaDetailModel.getTripDistance());
            homeCarReq.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
            homeCarReq.setTid(priviRaDetailModel.getTID());
            homeCarReq.setPeltaVik(priviRaDetailModel.getPeltaVikForSingle());
            homeCarReq.setVehicleId(priviRaDetailModel.getVehicleID());
            homeMarketingReq.setVehicleInfo(homeCarReq);
        }
        // Preview info is attached only when given; otherwise the request's preview field is left
        // as constructed.
        if (previewInfoInfo != null) {
            homeMarketingReq.setPreviewInfo(previewInfoInfo);
        }
        //设置请求数据
        HomeService service = RetrofitManager.getInstance(9).createService(HomeService.class);
        // Runs on the IO scheduler, delivers on the main thread, and keeps the subscription
        // through addDisposable.
        addDisposable(service.GetInterfaceData(JsonUtils.toRequestBody(homeMarketingReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, new MarketingErrorConsumer(this)));
    }
}
