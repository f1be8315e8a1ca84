/*
 * Builds personal-center requests, mostly against MemberCenterService, with user info and user
 * grade going through MyCenterService; all use RetrofitManager instance 9. Each returned
 * observable subscribes on the IO scheduler, passes through replay with a CustomFunction built
 * from the inherited application, and delivers on the main thread. Several methods send the same
 * bodies to the same endpoints as MemberCenterRepository (super member, grade rights, membership,
 * sign info, background image), so a change to one request shape may be needed in both classes. No
 * state is kept between calls, and each call builds a new body and service.
 */
package app.membercenter;

import android.app.Application;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberShipInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterBgImg;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DeviceInfoUtil;

import app.core.support.AppContextHolder;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

public class PersonalCenterRepository extends BaseViewModel2 {
    public PersonalCenterRepository(Application application) {
        super(application);
    }

    /**
     * The body comes entirely from DeviceInfoUtil, so this request carries device details rather
     * than an explicit user id.
     */
    public Observable<Response<PersonalInfoBean>> getUserInfo() {
        return RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getCurrentUserInfo(DeviceInfoUtil.buildDeviceInfoBody())
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Sends a one-entry JSON body, channel set to app, to the member entrance endpoint.
     */
    public Observable<Response<SuperMemberBean>> getSuperMember(){
        Map<String,String> map = SingleEntryMapFactory.create("channel","app");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getMemberEntrance(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 会员成长权益
     */
    public Observable<Response<MemberCenterGradeInfoRights>> getMemberGradeInfo(){
        // A fixed version number goes with the grade-rights request. A JSONException is reported
        // and the request still proceeds.
        JSONObject json = new JSONObject();
        try {
            json.put("versionId",  61700);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        RequestBody body = RequestBody.Companion.create(
                json.toString(), MediaType.parse("application/json; charset=utf-8"));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getMemberGradePermission(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }


    /**
     * Reads the user id from the user singleton at call time and sends it under the key userId
     * with no login check.
     */
    public Observable<Response<MemberShipInfo>> getMembership3(){
        Map<String,String> map = new HashMap<>();
        map.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getMembership(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Unlike getMembership3, this uses the key UserId and adds it only when the user is logged in.
     * For a logged-out user the body is the empty object {}. Here the id is read through the
     * static instance field and AppContextHolder's context.
     */
    public Observable<Response<PlusInfo>> getPlusInfo(){
        Map<String,String> map = new HashMap();
        if (UserUtil.getInstance().isLoggedIn()) {
            map.put("UserId", UserUtil.instance.getUserId(AppContextHolder.getContext()));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getPlusInfoGateWay(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * The channel literal is sent exactly as written; a failing put is reported and an empty
     * object is sent.
     */
    public Observable<Response<UserSignInfo>> getSignInfo3() {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", "8手机");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        RequestBody body = RequestBody.Companion.create(json.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getSignInfo(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Sends the same channel=app body as getSuperMember to the top background image endpoint.
     */
    public Observable<Response<PersonalCenterBgImg>> getTopBackgroundImg3(){
        Map<String,String> map = SingleEntryMapFactory.create("channel","app");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getTopBackgroundImg(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 获取用户成长等级
     * */
    public Observable<Response<PersonCenterUserGrade>> getUserGrade(){
        // The body is always the empty JSON object {}, because nothing is put into it before it is
        // serialized.
        JSONObject json = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        return RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getUserGradeInfo(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }
}
