/*
 * Repository for the personal center's remote data: a beauty module keyed by area, plus-member
 * info, user grade, and VIP info. The beauty module posts a JSON area body through Retrofit
 * instance 9; the other three calls take no arguments and use instance 1. Every call subscribes on
 * the IO scheduler, passes its stream through replay with a CustomFunction built on the
 * application, and delivers results on the main thread.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.vm;

import android.app.Application;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.Vip;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.BeautyModuleEntity;
import cn.DorteMex.domain.Response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserCenterRepository extends BaseViewModel2 {
    public UserCenterRepository(Application application) {
        super(application);
    }

    public Observable<Response<BeautyModuleEntity>> fetchBeautyModule(String city, String cityId, String province, String provinceId) {
        // Builds the body {"areaInfo": {city, cityId, province, provinceId}} from the arguments as
        // given.
        JsonObject jsonObject = new JsonObject();
        JsonObject areaInfoJson = new JsonObject();
        areaInfoJson.addProperty("city", city);
        areaInfoJson.addProperty("cityId", cityId);
        areaInfoJson.addProperty("province", province);
        areaInfoJson.addProperty("provinceId", provinceId);
        jsonObject.add("areaInfo", areaInfoJson);
        // Sent as JSON with a UTF-8 charset, serialized by a new Gson instance.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(jsonObject));
        // In RxJava's replay(selector) form, the function receives a replaying view of the source,
        // and subscribers see only what the function returns.
        return RetrofitManager.getInstance(9).createService(MyCenterService.class).getBeautyModuleEntity(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Plus-member info from the member-center service, with the same scheduling and replay
     * handling as the other calls.
     */
    public Observable<MemberPlusInfo> fetchPlusInfo() {
        return RetrofitManager.getInstance(1).createService(MemberCenterService.class).getPlusInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The user grade comes from the my-center service, unlike the two member-center calls beside
     * it.
     */
    public Observable<PersonCenterUserGrade> fetchUserGrade() {
        return RetrofitManager.getInstance(1).createService(MyCenterService.class).getUserGradeInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * VIP info from the member-center service through instance 1.
     */
    public Observable<Vip> fetchVipInfo() {
        return RetrofitManager.getInstance(1).createService(MemberCenterService.class).getVipInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
