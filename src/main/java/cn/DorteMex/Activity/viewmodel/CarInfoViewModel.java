/*
 * Requests the rolling words for the user's car and publishes that list as this view model's
 * value. load copies the car fields from a PriviRaDetailModel into a HomeCarReq and posts it as
 * JSON. The reply is handled on the main thread, where handleResponse publishes the rolling words
 * or null, and HotWordsErrorConsumer publishes null on stream errors.
 */
package cn.DorteMex.Activity.viewmodel;

import cn.DorteMex.Activity.home.entity.RollingWords;
import cn.DorteMex.Activity.search.bean.HotAndRollingWordsBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCarReq;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class CarInfoViewModel extends BaseViewModel2<List<RollingWords>> {

    private void handleResponse(Response<HotAndRollingWordsBean> response) throws Exception {
        // Null is published when the response, its data or its rolling-words list is null; an
        // empty list passes this check and is published as is.
        if (response != null
                && response.getData() != null
                && response.getData().getRollingWords() != null) {
            setValue(response.getData().getRollingWords());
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
        HomeCarReq homeCarReq = new HomeCarReq();
        // With a null model the request still goes out, carrying an empty HomeCarReq whose fields
        // stay unset.
        if (priviRaDetailModel!=null){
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
        }

        //设置请求数据
        HomeService service = RetrofitManager.getInstance(13).createService(HomeService.class);
        // Runs on the IO scheduler, delivers on the main thread, and registers the subscription
        // through addDisposable.
        addDisposable(service
                .getHotWordData(JsonUtils.toRequestBody(homeCarReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, new HotWordsErrorConsumer(this)));
    }
}
