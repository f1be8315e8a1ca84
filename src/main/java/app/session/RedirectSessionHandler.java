/*
 * Reacts to HTTP responses handed to it through NetworkApi. postRequest and postBatch each read a
 * redirect Location header, fetch a new forum session from that address on an IO thread, and store
 * the returned access token and user id in preferences. postEvent logs and tracks a logout, closes
 * the response, and posts a task that opens the login screen over the last activity on the stack.
 * The static AppConfig.isLocationEnabled flag is shared state: once it is set after login is
 * launched, later postEvent calls return early while it stays true.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.api.ApiUrls;
import app.core.support.NetworkApi;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.model.BBSToken;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ThreadManager;

import com.core.android.CoreApplication;

import java.util.LinkedList;

import net.tsz.afinal.common.observable.BBSFunction;
import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.Response;

/**
 * 根据响应头 Location 刷新论坛会话，并在 401 时跳转登录界面
 */
public class RedirectSessionHandler implements NetworkApi {

    @Override
    public void postRequest(String requestUrl, Response response) {
        String location = response.header("Location");
        // Without a Location header nothing is requested and no preference changes.
        if (!TextUtils.isEmpty(location)) {
            RetrofitManager.getInstance(4)
                    .createService(BBSService.class)
                    .getNewSession(location)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .replay(new BBSFunction<>())
                    .subscribe(
                            new BaseBBSObserver<BBSToken>() {
                                @Override
                                protected void onResponse(boolean result, BBSToken bbsToken) {
                                    // Stores values only when the call succeeded with a non-null
                                    // token; each value is concatenated with an empty string, so a
                                    // null getter result is stored as the text "null".
                                    if (result && bbsToken != null) {
                                        PreferenceUtil.putString(CoreApplication.getInstance(),
                                                "forumusersession", "" + bbsToken.getAccess_token(),
                                                PreferenceUtil.SP_KEY.TH_TABLE);
                                        PreferenceUtil.putString(CoreApplication.getInstance(),
                                                "forumuserid", "" + bbsToken.getUser_id(),
                                                PreferenceUtil.SP_KEY.TH_TABLE);
                                    }
                                }
                            });
        }
    }

    @Override
    public void postBatch(String requestUrl, Response response) {
        // Same flow as postRequest, except that the preferences are written through
        // TuHuApplication rather than CoreApplication.
        String location = response.header("Location");
        if (!TextUtils.isEmpty(location)) {
            RetrofitManager.getInstance(4)
                    .createService(BBSService.class)
                    .getNewSession(location)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .replay(new BBSFunction<>())
                    .subscribe(
                            new BaseBBSObserver<BBSToken>() {
                                @Override
                                protected void onResponse(boolean result, BBSToken bbsToken) {
                                    if (result && bbsToken != null) {
                                        PreferenceUtil.putString(TuHuApplication.getInstance(),
                                                "forumusersession", "" + bbsToken.getAccess_token(),
                                                PreferenceUtil.SP_KEY.TH_TABLE);
                                        PreferenceUtil.putString(TuHuApplication.getInstance(),
                                                "forumuserid", "" + bbsToken.getUser_id(),
                                                PreferenceUtil.SP_KEY.TH_TABLE);
                                    }
                                }
                            });
        }
    }

    @Override
    public void postEvent(final String requestUrl, Response response) {
        // A response to this exact URL, base URL 1 plus the ValidLogin path, is ignored and leaves
        // the flag untouched.
        String url = ApiUrls.getBaseUrl(1) + "/User/ValidLogin?logoutPolicy=onlyLogout";
        if (TextUtils.equals(url, requestUrl)) return;
        /*发生错误弹出登录界面*/
        LogUtil2.debug(new StringBuilder("跳转登录界面 本地接口访问错误响应：401 发送接口时间为：")
                .append(response.sentRequestAtMillis())
                .toString());
        EventTracker.getInstance().trackLogout(requestUrl, UserUtil.getInstance().getUserSession());
        // The response is closed here, before any UI work, so nothing after this line reads its
        // body.
        response.close();
        // Checked on the calling thread to skip posting when login is already open or no activity
        // exists.
        if (AppConfig.isLocationEnabled || ActivityStack.getInstance().getActivities() == null || ActivityStack.getInstance().getActivities().size() == 0) {
            return;
        }
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because the flag or the activity stack can change
                // before the posted task runs.
                if (!AppConfig.isLocationEnabled
                        && ActivityStack.getInstance().getActivities() != null
                        && ActivityStack.getInstance().getActivities().size() > 0) {
                    // Takes the last entry of the stack, which is treated as a LinkedList, as the
                    // activity to launch from.
                    Activity activity = (Activity) ((LinkedList) ActivityStack.getInstance().getActivities()).getLast();
                    Context pContext = activity;
                    Intent intent = new Intent(pContext, LoginActivity.class);
                    // Tells LoginActivity which entry path opened it, using the SignInagain_401
                    // value.
                    intent.putExtra("intoType", BackLoginActivityTo.SignInagain_401.getIntoType());
                    // A finishing activity is skipped, and the flag is then left false, so a later
                    // event can try again.
                    if(null!=pContext&&!activity.isFinishing()){
                        pContext.startActivity(intent);
                        // Set only after startActivity, which makes every later postEvent return
                        // at the early check.
                        AppConfig.isLocationEnabled = true;
                    }
                }

            }
        });
    }
}
