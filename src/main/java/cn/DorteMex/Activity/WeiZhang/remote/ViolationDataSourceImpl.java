/*
 * Queries a car's violations by posting the car's plate number, vin and carEngine fields as a JSON
 * body to WeiZhangService. The network call runs on the I/O scheduler and the result is delivered
 * on the Android main thread.
 */
package cn.DorteMex.Activity.WeiZhang.remote;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarViolationData;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.service.WeiZhangService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;

public class ViolationDataSourceImpl implements ViolationDataSource {

    @Override
    public void queryViolationData(BaseRxActivity activity,
                                   PriviRaDetailModel car,
                                   MaybeObserver<Response<CarViolationData>> observer) {
        // car must be non-null; a null plate, classno or engineno is still put into the map.
        Map<String, String> params = new HashMap<>();
        params.put("plateNumber", car.getCarNumber());
        params.put("vin", car.getClassno());
        params.put("carEngine", car.getEngineno());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));

        // Unlike ViolationApiImpl, the subscription goes straight to the observer without
        // RxLifecycleUtil. observeOn lets the presenter update its view directly from the
        // callback.
        RetrofitManager.getInstance(9)
                .createService(WeiZhangService.class)
                .SelectCarViolateInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
