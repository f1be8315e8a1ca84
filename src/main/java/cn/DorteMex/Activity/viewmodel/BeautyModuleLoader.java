/*
 * Fetches a beauty-module entity for the user's current area and publishes it, or null, as this
 * view model's value. load reads city and province names and ids from location storage, posts them
 * as JSON, and handles the reply on the main thread. A successful response publishes its data. An
 * unsuccessful or null response, or any stream error through BeautyErrorConsumer, publishes null.
 */
package cn.DorteMex.Activity.viewmodel;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.BeautyModuleEntity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BeautyModuleLoader extends BaseViewModel2<BeautyModuleEntity> {


    private void handleResponse(Response<BeautyModuleEntity> response) throws Exception {
        // Both a null response and one whose isSuccessful is false end as null, so observers see a
        // single failure value.
        if (response != null && response.isSuccessful()) {
            setValue(response.getData());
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

    public void load() {
        // Each location lookup passes an empty string as its default.
        String city = LocationUtil2.getCity(TuHuApplication.getInstance(), "");
        String cityId = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
        String province = LocationUtil2.getProvince(TuHuApplication.getInstance(), "");
        String provinceId = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");

        RequestBody body = null;
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObjectChild = new JsonObject();
        jsonObjectChild.addProperty("city", city);
        jsonObjectChild.addProperty("cityId", cityId);
        jsonObjectChild.addProperty("province", province);
        jsonObjectChild.addProperty("provinceId", provinceId);
        jsonObject.add("areaInfo", jsonObjectChild);
        // The body has the shape {"areaInfo":{"city":…,"cityId":…,"province":…,"provinceId":…}},
        // with all four values as strings.
        String json = new Gson().toJson(jsonObject);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        MyCenterService service = RetrofitManager.getInstance(9).createService(MyCenterService.class);
        // The request runs on the IO scheduler and delivers on the main thread, and the
        // subscription is kept through addDisposable.
        addDisposable(service.getBeautyModuleEntity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, new BeautyErrorConsumer(this)));
    }
}
