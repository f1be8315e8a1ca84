/*
 * Sends person-center requests and hands each outcome to a caller-supplied callback. Three methods
 * build JSON bodies from user, device, location, car or profile data and send them through
 * Retrofit services. The other four go through the inherited request helpers or a ResponseHandler.
 * Several methods report failure through onSuccess with null or false rather than an error path.
 * bindWechat also writes the returned profile into preferences and clears StartupFlags.wxBindCode
 * on every reply.
 */
package app.personcenter;

import android.content.Context;
import android.text.TextUtils;

import app.callback7.BindResultCallback;
import app.json2.JsonResponse;
import app.location.LocationPrefs;
import app.net2.BaseHttpRequest;
import app.net2.ResponseCallback;
import app.scheduler.MainScheduler;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterTaskBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ShowPriceReductionTips;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.DeviceIdentifier;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import callback.ResultCallback2;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

/**
 * The context and params fields come from BaseHttpRequest; params is one shared instance, so each
 * method that fills it clears it first.
 */
public class PersonCenterPresenter extends BaseHttpRequest {

    public PersonCenterPresenter(Context context) {
        super(context);
    }

    /**
     * 获取个人中心悬浮窗任务
     */
    public void loadPersonCenterTasks(final ResultCallback2<List<PersonCenterTaskBean>> callback) {
        // If any put throws, the catch only reports the error, so the request still goes out
        // carrying only the fields set before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appVersion", AppContextHolder.getAppVersion());
            jsonObject.put("terminal", "android");
            jsonObject.put("userId", UserUtil.getInstance().getUserId(context));
            jsonObject.put("channel", "app");
            jsonObject.put("deviceId", DeviceIdentifier.getInstance().getDeviceId());
            jsonObject.put("cityName", LocationPrefs.getPc(context, ""));

            // The "car" object is added only when a current car exists; otherwise the body has no
            // "car" key at all.
            PriviRaDetailModel detailModel = ModelsManager.getInstance().getCurrentCar();
            if (detailModel != null) {
                JSONObject carSub = new JSONObject();
                carSub.put("vehicleId", detailModel.getVehicleID());
                carSub.put("tid", detailModel.getTID());
                carSub.put("carId", detailModel.getPKID());
                carSub.put("peltaVik", detailModel.getPeltaVikForSingle());
                carSub.put("specialPeltaVik", detailModel.getSpecialPeltaVikForSingle());
                jsonObject.put("car", carSub);
            }

            JSONObject locationSub = new JSONObject();
            locationSub.put("latitude", LocationHelper.getLatitude());
            locationSub.put("longitude", LocationHelper.getLongitude());
            jsonObject.put("location", locationSub);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }

        // Serialized after the try block, so a partially filled object is sent as-is.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9).createService(MemberTaskService.class)
                .getPersonalCenterTaskList(body)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.<Response<List<PersonCenterTaskBean>>>applySchedulers(this.context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<PersonCenterTaskBean>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<PersonCenterTaskBean>> data) {
                        // An empty task list counts as failure: a reply with zero tasks calls
                        // onFailure(null), exactly like a network error.
                        if (success && data != null && data.getData() != null && data.getData().size() > 0) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onFailure(null);
                        }
                    }
                });
    }

    public void loadCartOtherInfo(final ResultCallback2<ShowPriceReductionTips> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This fixed OrderChannel value is the only field in the body.
            jsonObject.put("OrderChannel", "8手机");
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9).createService(MemberTaskService.class)
                .getCartOtherInfo(body).subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.<Response<ShowPriceReductionTips>>applySchedulers(this.context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ShowPriceReductionTips>>() {
                    @Override
                    public void onResponse(boolean success, Response<ShowPriceReductionTips> data) {
                        // A successful reply with no data is not treated as an error here.
                        if (success && data != null && data.getData() != null) {
                            callback.onSuccess(data.getData());
                        } else {
                            // Failure is reported through onSuccess with null, so callers must
                            // treat a null result as "nothing to show" rather than wait for
                            // onFailure.
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * 拉取首页任务列表
     *
     * @param callback 请求回调
     */
    public void loadRecommendTask(final ResponseCallback callback) {
        // Uses its own empty AjaxParams instead of the shared params field, so leftover fields
        // from other calls cannot leak into this request.
        ResponseHandler agent = new ResponseHandler(this.context);
        agent.params = new AjaxParams();
        agent.url = "/User/GetRecommendTask";
        agent.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse response) {
                // The callback may be null; a null response and a response that is not successful
                // both end in onError.
                if (response != null && response.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        };
        agent.requestLd();
    }

    /**
     * loadUserBindInfo 拉取绑定信息
     */
    public void loadUserBindInfo(ResponseCallback callback) {
        // Clears the shared params so fields left by an earlier call, such as code and phone from
        // bindWechat, are not sent along.
        this.params.removeAll();
        requestPlainCallback("/user/GetUserBindInfo", true, false, callback);
    }

    /**
     * dismissBindInfoFirstRemind 不再候查绑定信息
     */
    public void dismissBindInfoFirstRemind() {
        this.params.removeAll();
        // Both handlers are empty, so the outcome of this request, including failure, is ignored.
        requestPlainCallback("/user/UpdateBindInfoFirstRemind", true, false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse data) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 手动修改个人信息
     */
    public void updateUserAccountInfo2(PersonalInfoBean param, final ResultCallback2<Boolean> callback) {
        // A null argument returns without calling the callback, so a caller waiting on it never
        // hears back.
        if (null == param) {
            return;
        }

        // Only non-empty fields are added, so blank values are left out of the body entirely
        // rather than sent as empty strings.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(param.getUserName())) {
            params.put("userName", param.getUserName());
        }
        if (!TextUtils.isEmpty(param.getNickName())) {
            params.put("nickName", param.getNickName());
        }
        if (!TextUtils.isEmpty(param.getBirthday())) {
            params.put("birthday", param.getBirthday());
        }
        if (!TextUtils.isEmpty(param.getGender())) {
            // The gender string becomes a number: "1" gives 1 and "2" gives 2; any other non-empty
            // value, for example "0", leaves the gender key out.
            if ("1".equals(param.getGender())) {
                params.put("gender", 1);
            } else if ("2".equals(param.getGender())) {
                params.put("gender", 2);
            }
        }

        String jsonStr = JsonUtil.toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RetrofitManager.getInstance(9).createService(MyCenterService.class).updateUserAccountInfo(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(this.context))
                .compose(BaseObserverSchedulers.<Response<Boolean>>applySchedulers(this.context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {

                    @Override
                    public void onResponse(boolean success, Response<Boolean> data) {
                        if (success && data != null && data.getData() != null) {
                            callback.onSuccess(data.getData());
                        } else {
                            // Failure is reported as onSuccess(false), so the boolean passed in is
                            // the only signal of whether the update succeeded.
                            callback.onSuccess(false);
                        }
                    }
                });

    }

    // 绑定
    public void bindWechat(String unionId, String mobile, final BindResultCallback callback) {
        // Clears the shared params before setting the two bind fields; the unionId argument is
        // sent under the key "code".
        params.removeAll();
        params.put("code", unionId);
        params.put("phone", mobile);

        requestPlainCallback("/User/WxBangdingNew", true, false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse response) {
                // A null or unsuccessful response is routed to onError, which clears the bind code
                // and reports -1.
                if (response == null || !response.isSuccess()) {
                    onError();
                    return;
                }
                // The stored bind code is cleared as soon as a successful response arrives,
                // whatever its Status turns out to be.
                StartupFlags.wxBindCode = "";
                String status = response.getStringValue("Status");
                // Only Status "1" counts as bound; any other status, including a missing one,
                // reports -1 with an empty message.
                if (TextUtils.equals("1", status)) {
                    // With no context, nothing is stored and -1 is reported, even though the
                    // server said the bind succeeded.
                    if (context != null) {
                        NotifyMsgHelper.showMessage(context, "绑定成功", false);
                        // The returned username is stored under two keys ("WXnickname" and
                        // "username"), and HeadImage under two keys ("WXheadimgurl" and
                        // "HeadImg").
                        PreferenceUtil.putString(context, "openid", response.getStringValue("OpenID"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "WXnickname", response.getStringValue("username"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "username", response.getStringValue("username"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "WXheadimgurl", response.getStringValue("HeadImage"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "HeadImg", response.getStringValue("HeadImage"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "sex", response.getStringValue("Sex"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.getString(context, "username", null, PreferenceUtil.SP_KEY.TH_TABLE);
                        if (callback != null) {
                            // String concatenation turns a null username into the text "null"
                            // instead of passing null on.
                            callback.onResult(1, "" + response.getStringValue("username"));
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(-1, "");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(-1, "");
                    }
                }
            }

            @Override
            public void onError() {
                // Cleared here too, so both the error path and the success path leave wxBindCode
                // empty.
                StartupFlags.wxBindCode = "";
                if (callback != null) {
                    callback.onResult(-1, "");
                }
            }
        });
    }
}
