/*
 * Sends account-binding requests and a recommended-task request. Three methods clear the params
 * map inherited from BaseDao and call requestAndQueue with a path. bindWeChat also parses the
 * reply and clears Constants.wxBindCode whatever the outcome; on a "1" Status it saves the
 * returned profile fields to preferences before reporting to IGetTwo. loadRecommendTask instead
 * runs its own XGGnetTask and forwards the outcome to the caller's Iresponse.
 */
package cn.DorteMex.Activity.MyPersonCenter.dao;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.impl.IGetTwo;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.Constants;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.http.AjaxParams;

public class MyCenterDao extends BaseDao {

    public MyCenterDao(Context context) {
        super(context);
    }

    public void bindWeChat(String code, String phoneNumber, final IGetTwo iGetTwo) {
        params.removeAll();
        params.put("code", code);
        params.put("phone", phoneNumber);
        String path = "/User/WxBangdingNew";
        requestAndQueue(path, true, false, new Iresponse() {
            @Override
            public void getRes(Response response) {

                // A null or unsuccessful reply is routed through error(), which only clears
                // wxBindCode; iGetTwo receives nothing on this path.
                if (response == null || !response.isSuccess()) {
                    error();
                    return;
                }
                Constants.wxBindCode = "";
                // Status is compared as the string "1"; any other value, or a null context, sends
                // iGetTwo the code -1 with an empty string instead.
                if (TextUtils.equals("1", response.getString("Status")) && context != null) {
                    NotifyMsgHelper.showMessage(context, "绑定成功", false);

                    PreferenceUtil.putString(context, "openid", response.getString("OpenID"), PreferenceUtil.SP_KEY.TH_TABLE);

                    // The returned username is stored under both "WXnickname" and "username", and
                    // HeadImage under both "WXheadimgurl" and "HeadImg", all in the TH_TABLE
                    // store.
                    PreferenceUtil.putString(context, "WXnickname", response.getString("username"), PreferenceUtil.SP_KEY.TH_TABLE);

                    PreferenceUtil.putString(context, "username", response.getString("username"), PreferenceUtil.SP_KEY.TH_TABLE);

                    PreferenceUtil.putString(context, "WXheadimgurl", response.getString("HeadImage"), PreferenceUtil.SP_KEY.TH_TABLE);

                    PreferenceUtil.putString(context, "HeadImg", response.getString("HeadImage"), PreferenceUtil.SP_KEY.TH_TABLE);

                    PreferenceUtil.putString(context, "sex", response.getString("Sex"), PreferenceUtil.SP_KEY.TH_TABLE);

                    if (iGetTwo != null) {
                        iGetTwo.onResult(1, "" + response.getString("username"));
                    }
                } else {
                    if (iGetTwo != null) {
                        iGetTwo.onResult(-1, "");
                    }
                }
            }

            @Override
            public void error() {
                Constants.wxBindCode = "";
            }
        });
    }

    /**
     * 加载绑定信息
     */
    public void loadBindInfo(Iresponse iresponse) {
        params.removeAll();
        String path = "/user/GetUserBindInfo";
        requestAndQueue(path, true, false, iresponse);
    }

    /**
     * 标记绑定信息提醒展示
     */
    public void markBindInfoRemindShown() {
        params.removeAll();
        String path = "/user/UpdateBindInfoFirstRemind";
        // The reply is ignored: both callback methods are empty.
        requestAndQueue(path, true, false, new Iresponse() {
            @Override
            public void getRes(Response response) {

            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 加载推荐任务
     */
    public void loadRecommendTask(final Iresponse callback) {
        XGGnetTask task = new XGGnetTask(context);
        // A fresh AjaxParams is used, so this request neither reads nor clears the shared params
        // field.
        task.setParamsAndPath(new AjaxParams(), "/User/GetRecommendTask");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // A null or unsuccessful response becomes callback.error(); anything else is
                // passed to getRes unchanged. A null callback is allowed and simply drops the
                // result.
                if (response == null || !response.isSuccess()) {
                    if (callback != null) {
                        callback.error();
                    }
                    return;
                }
                if (callback != null) {
                    callback.getRes(response);
                }
            }
        });
        task.getDefaultData();
    }
}
