/*
 * Loads to-shop service data for a logged-in user and publishes the first entry as this view
 * model's value. load builds a request with no key list, the device id, the device model and, when
 * given, the car. handleResponse then publishes the first list element or null, and
 * ToShopErrorConsumer publishes null on stream errors.
 */
package cn.DorteMex.Activity.viewmodel;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.entity.HomeToShopServiceResponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.domain.home.HomeMarketingReq;
import cn.DorteMex.util.CarTextUtils;

import device.identity.DeviceInfo;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class ShopServiceViewModel extends BaseViewModel2<HomeToShopServiceResponse> {

    public static final String RESULT_KEY = "HOME_TO_SHOP_SERVICE_RESULT";


    private void handleResponse(Response<List<HomeToShopServiceResponse>> response) throws Exception {
        // Only the first element is used: a reply of [a, b] publishes a, while a null response,
        // null data or an empty list publishes null.
        if (response != null
                && response.getData() != null
                && !response.getData().isEmpty()) {
            setValue(response.getData().get(0));
        } else {
            setValue(null);
        }
    }

    private void handleFailure(Throwable e) throws Exception {
        setValue(null);
    }

    public void onError(Throwable throwable) {
        setValue(null);
    }

    public void load(PriviRaDetailModel priviRaDetailModel) {
        // A logged-out user gets no request and no new value, so observers keep whatever they last
        // saw.
        if (!UserUtil.getInstance().isLoggedIn())return;

        // A HomeMarketingReq is built with a null key list and held as its HomeCMSListReq
        // supertype, which is enough for setVehicleInfo and the JSON body.
        HomeCMSListReq homeMarketingReq = new HomeMarketingReq(null, AppContextHolder.getDeviceId(), CarTextUtils.emptyIfBlank(DeviceInfo.getModel()));
        //车属性
        if (priviRaDetailModel != null) {
            // Car fields are copied only when a model is given; otherwise the request carries no
            // vehicle info.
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

        //设置请求数据
        HomeService service = RetrofitManager.getInstance(9).createService(HomeService.class);
        addDisposable(service.getToShopService(JsonUtils.toRequestBody(homeMarketingReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, new ToShopErrorConsumer(this)));
    }
}
