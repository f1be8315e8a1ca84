/*
 * Builds member-center requests. Each method encodes a small JSON body and posts it through
 * MemberCenterService from RetrofitManager instance 9. Every returned observable follows the same
 * order: it subscribes on the IO scheduler, passes through replay with a CustomFunction built from
 * the application inherited from BaseViewModel2, and then switches to the main thread for
 * delivery. Bodies come from three sources: a single-entry map, a HashMap holding the current user
 * id, or an org.json object. Callers get a separate observable per call; no request state is kept
 * in this class.
 */
package app.membercenter;

import android.app.Application;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberShipInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterBgImg;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

public class MemberCenterRepository extends BaseViewModel2 {

    public MemberCenterRepository(Application application) {
        super(application);
    }

    /**
     * The body is the JSON of a one-entry map, channel set to app.
     */
    public Observable<Response<SuperMemberBean>> getSuperMember(){
        Map<String,String> map = SingleEntryMapFactory.create("channel","app");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        // The operator order matters: replay sits after subscribeOn and before observeOn, so
        // subscribers receive the replayed emissions on the main thread.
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
        JSONObject json = new JSONObject();
        try {
            // A fixed version number goes with the grade request. A JSONException from put is
            // reported rather than thrown, and the request is still sent with whatever the object
            // holds.
            json.put("versionId",  61700);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        // The Companion form takes the content first and the media type second, the reverse of
        // RequestBody.create used elsewhere in this class.
        RequestBody body = RequestBody.Companion.create(
                json.toString(), MediaType.parse("application/json; charset=utf-8"));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getMemberGradePermission(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }


    public Observable<Response<MemberShipInfo>> getMembership2(){
        Map<String,String> map = new HashMap<>();
        // The user id is read when the method is called, from the app-wide user singleton, and is
        // put into the body without any check.
        map.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        return RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getMembership(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(application))
                .observeOn(MainScheduler.mainThread());
    }

    public Observable<Response<UserSignInfo>> getSignInfo2() {
        JSONObject json = new JSONObject();
        try {
            // The channel literal is sent exactly as written; the same reporting-and-continue
            // handling applies if put fails.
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
     * Sends the same channel=app body as getSuperMember, but to the background-image endpoint.
     */
    public Observable<Response<PersonalCenterBgImg>> getTopBackgroundImg2(){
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
}
