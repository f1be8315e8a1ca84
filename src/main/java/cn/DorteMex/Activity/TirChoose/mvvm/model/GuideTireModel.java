/*
 * Repository issuing three tire-list network calls through TireListService on separate
 * RetrofitManager instances. Each call builds its request, passes the stream through replay with a
 * CustomFunction, subscribes on the io scheduler and observes on Android's main thread. Callers
 * only need to subscribe, and results arrive on the UI thread.
 */
package cn.DorteMex.Activity.TirChoose.mvvm.model;

import android.app.Application;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tire.GuideTireAdapterReq;
import cn.DorteMex.domain.tire.GuideTireReq;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tireList.GuideTireList;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import base.arch.mvvm.model.BaseRepository;
import cn.DorteMex.util.StringUtil;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

public class GuideTireModel extends BaseRepository {

    public GuideTireModel(Application application) {
        super(application);
    }

    /**
     * 智能轮胎列表
     */
    public Observable<Response<GuideTireList>> fetchGuideTireList(GuideTireReq req) {
        // The request object is serialized to a JSON body. observeOn comes last, so every operator
        // a caller chains onto this Observable also runs on the main thread.
        return RetrofitManager.getInstance(12).createService(TireListService.class)
                .getGuideTireList(JsonUtils.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 规格适配性
     */
    public Observable<TireAdaptationData> fetchTireAdaptation(GuideTireAdapterReq req) {
        // Unlike the other two calls, adaptation sends a string query map rather than a JSON body,
        // and its result type has no Response wrapper.
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleId", StringUtil.emptyIfBlank(req.getVehicleId()));
        // The tire size goes under only one key, specialPeltaVik or peltaVik, depending on the
        // request flag.
        if (req.isSpecialPeltaVik()) {
            map.put("specialPeltaVik", StringUtil.emptyIfBlank(req.getPeltaVik()));
        } else {
            map.put("peltaVik", StringUtil.emptyIfBlank(req.getPeltaVik()));
        }
        // isDetail is always sent as false from this method.
        map.put("isDetail", "false");
        map.put("Tid", StringUtil.emptyIfBlank(req.getTid()));
        return RetrofitManager.getInstance(1).createService(TireListService.class)
                .getGuideTireAdaptation(map)
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the router request as a JSON body and returns the result wrapped in Response, with the
     * same scheduling as the list call.
     */
    public Observable<Response<TireAbTestGuide>> fetchGuideTireAbTest(GuideTireRouterReq req) {
        return RetrofitManager.getInstance(9).createService(TireListService.class)
                .getGuideTireAbTest(JsonUtils.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
