/*
 * Builds three tire-guide network requests, each returned as an RxJava Observable that subscribes
 * on the io scheduler and delivers on the Android main thread. The adaptation call sends a flat
 * string map, while the AB-test and list calls serialize the whole request object into a JSON body
 * with JsonUtils.toRequestBody. Each chain gets its TireListService from
 * RetrofitManager.getInstance with a different argument and is passed through replay with a
 * CustomFunction built from the inherited application. The methods share nothing but that
 * application, so they can be called in any order.
 */
package cn.DorteMex.Activity.TirChoose.data.repository;

import android.app.Application;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tire.GuideTireAdapterReq;
import cn.DorteMex.domain.tire.GuideTireReq;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tireList.GuideTireList;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.arch.mvvm.model.BaseRepository;

import java.util.HashMap;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

import com.android.tuhukefu.utils.JsonUtils;

public class GuideTireRepository extends BaseRepository {

    public GuideTireRepository(Application application) {
        super(application);
    }

    /**
     * @param req 轮胎适配参数
     * @return 轮胎适配
     */
    public Observable<TireAdaptationData> fetchTireAdaptation(GuideTireAdapterReq req) {
        // req must not be null, because its getters are called without a check; each value is put
        // through CarTextUtils.emptyIfBlank before it goes into the map.
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleId", CarTextUtils.emptyIfBlank(req.getVehicleId()));

        // Exactly one of specialPeltaVik or peltaVik is sent, never both, chosen by the request
        // flag.
        if(req.isSpecialPeltaVik()) {
            map.put("specialPeltaVik", CarTextUtils.emptyIfBlank(req.getPeltaVik()));
        } else {
            map.put("peltaVik", CarTextUtils.emptyIfBlank(req.getPeltaVik()));
        }

        // isDetail is fixed to the string false, whatever the request holds.
        map.put("isDetail", "false");
        map.put("Tid", CarTextUtils.emptyIfBlank(req.getTid()));

        // Scheduling is applied last, so the network work runs on the io scheduler and subscribers
        // are called back on the main thread.
        return RetrofitManager.getInstance(1)
                .createService(TireListService.class)
                .getGuideTireAdaptation(map)
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param req 请求参数
     * @return 导购轮胎AB测试数据
     */
    public Observable<Response<TireAbTestGuide>> fetchGuideTireAbTest(GuideTireRouterReq req) {
        // Unlike the adaptation call, the whole request object becomes the JSON body, so every
        // field of req that the serializer writes is sent.
        return RetrofitManager.getInstance(9)
                       .createService(TireListService.class)
                       .getGuideTireAbTest(
                               JsonUtils.toRequestBody(req)
                       )
                       .replay(new CustomFunction(application))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param req 轮胎标签及列表参数
     * @return 轮胎标签及列表
     */
    public Observable<Response<GuideTireList>> fetchGuideTireList(GuideTireReq req) {
        // This chain matches the AB-test call except for the RetrofitManager argument and the
        // service method used.
        return RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .getGuideTireList(
                        JsonUtils.toRequestBody(req)
                )
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
