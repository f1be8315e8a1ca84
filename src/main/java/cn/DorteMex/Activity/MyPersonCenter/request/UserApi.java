/*
 * Sends user-related requests and passes each result on to its caller's callback. The
 * recommended-task call builds its own HttpRequestHelper, while the other calls clear the
 * inherited params and use the base request method. The WeChat bind call also stores the returned
 * profile fields in preferences and reports success or failure as a code on a BindCallback.
 */
package cn.DorteMex.Activity.MyPersonCenter.request;

import android.content.Context;
import android.text.TextUtils;

import app.base.http.api.BaseApi;
import api.base.RequestCallback;

import cn.DorteMex.Activity.Found.listener.BindCallback;
import cn.DorteMex.util.HttpRequestHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.WeixinSession;
import cn.dortemex.baseutility.bean.ResponseBean;

import net.tsz.afinal.http.AjaxParams;

public class UserApi extends BaseApi {
    public UserApi(Context context) {
        super(context);
    }



    /**
     * 请求推荐任务
     */
    public void loadRecommendTask(RequestCallback callback) {
        // A fresh helper with empty params is used, so the inherited params field plays no part
        // here.
        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(context);
        AjaxParams loadRecommendParams = new AjaxParams();
        httpRequestHelper.setParamsAndUrl(loadRecommendParams, "/User/GetRecommendTask");
        httpRequestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean result) {
                // A null result and one that is not successful both go to error, so the callback
                // gets exactly one of getRes or error.
                if (result != null && result.isSuccessful()) {

                    if (callback != null) {
                        callback.getRes(result);
                    }

                } else {
                    if (callback != null) {
                        callback.error();
                    }
                }
            }
        });
        // The task callback must be set before this call sends the request, or the response would
        // have nowhere to go.
        httpRequestHelper.getWithPrefixWd();
    }


    public void loadBindInfo(RequestCallback callback) {
        // Params are cleared because the same field is shared by every request made through this
        // instance.
        params.removeAll();
        request("/user/GetUserBindInfo", true, false, callback);
    }

    /**
     * 修改是否首次提醒信息绑定状态
     */
    public void markBindRemindShown() {
        params.removeAll();
        // The response is ignored: both callback methods are empty, so a failed update goes
        // unreported.
        request("/user/UpdateBindInfoFirstRemind", true, false, new RequestCallback() {
            @Override
            public void getRes(ResponseBean result) {
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 绑定 微信
     *
     * @param loginCode
     * @param phone
     * @param callback
     */
    public void bindWeChat(String loginCode, String phone, BindCallback callback) {
        params.removeAll();
        params.put("code", loginCode);
        params.put("phone", phone);
        request("/User/WxBangdingNew", true, false, new RequestCallback() {
            @Override
            public void getRes(ResponseBean result) {
                if (result != null && result.isSuccessful()) {
                    // The pending code is cleared on every successful response, whatever its
                    // Status, and on the error path too, so a code is sent to the bind endpoint at
                    // most once.
                    WeixinSession.pendingCode = "";
                    // 成功
                    if (TextUtils.equals("1", result.getString("Status")) && context != null) {
                        NotifyMsgHelper.showToastText(context, "绑定成功", false);
                        PreferenceUtil.putString(context, "openid", result.getString("OpenID"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "WXnickname", result.getString("username"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "username", result.getString("username"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "WXheadimgurl", result.getString("HeadImage"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "HeadImg", result.getString("HeadImage"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.putString(context, "sex", result.getString("Sex"), PreferenceUtil.SP_KEY.TH_TABLE);
                        PreferenceUtil.getString2(context, "username", null, PreferenceUtil.SP_KEY.TH_TABLE);
                        if (callback != null) {
                            // Code 1 carries the username from the response; failures below report
                            // -1 with an empty string.
                            callback.onResult(1, "" + result.getString("username"));
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(-1, "");
                        }
                    }
                } else {
                    // An unsuccessful response takes the same path as a transport error, which
                    // reports -1 to the BindCallback.
                    error();
                }
            }

            @Override
            public void error() {
                // Reached both from a transport failure and from getRes when the response is null
                // or not successful.
                WeixinSession.pendingCode = "";
                if (callback != null) {
                    callback.onResult(-1, "");
                }
            }
        });
    }



}
