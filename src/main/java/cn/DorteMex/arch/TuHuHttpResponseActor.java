/*
 * Reacts to HTTP outcomes reported by the SDK. onResponse2 and onError behave the same: when a
 * response carries a Location header, they request a new forum session from that URL and save its
 * access token and user id in the TH_TABLE preferences. onCacheResponse opens LoginActivity on top
 * of the newest tracked activity. It is guarded by the shared CGlobal.isRefreshing flag, so no
 * further login screens are started while that flag stays set.
 */
package cn.DorteMex.arch;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.api.ApiUrls;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.model.BBSToken;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.PreferenceUtil;

import com.core.android.CoreApplication;
import com.dortemex.sdk.HttpResponseActor;

import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

import net.tsz.afinal.common.observable.BBSFunction;
import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.Platform;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.Response;

public class TuHuHttpResponseActor implements HttpResponseActor {
    @Override
    public void onResponse2(String url, Response response) {
        // BBS SESSION
        String location = response.header("Location");
        // The session call goes through RetrofitManager instance 4 and is subscribed on
        // Schedulers.io(), so the callback runs off the calling thread.
        if (!TextUtils.isEmpty(location)) {
            RetrofitManager.getInstance(4).createService(BBSService.class)
                    .getNewSession(location)
                    .subscribeOn(Schedulers.io())
                    .replay(new BBSFunction())
                    .subscribe(new BaseBBSObserver<BBSToken>() {

                        @Override
                        protected void onResponse(boolean isLogin, BBSToken data) {
                            // Values are saved only for a logged-in result with data;
                            // concatenating with "" stores them as text.
                            if (isLogin && data != null) {
                                PreferenceUtil.putString(CoreApplication.application, "forumusersession", "" + data.getAccess_token(), PreferenceUtil.SP_KEY.TH_TABLE);
                                PreferenceUtil.putString(CoreApplication.application, "forumuserid", "" + data.getUser_id(), PreferenceUtil.SP_KEY.TH_TABLE);
                            }
                        }
                    });
        }
    }

    @Override
    public void onError(String url, Response response) {
        // BBS SESSION
        String location = response.header("Location");
        // Same flow as onResponse2; only the context used for the preferences differs.
        if (!TextUtils.isEmpty(location)) {
            RetrofitManager.getInstance(4).createService(BBSService.class)
                    .getNewSession(location)
                    .subscribeOn(Schedulers.io())
                    .replay(new BBSFunction())
                    .subscribe(new BaseBBSObserver<BBSToken>() {

                        @Override
                        protected void onResponse(boolean isLogin, BBSToken data) {
                            if (isLogin && data != null) {
                                PreferenceUtil.putString(TuHuApplication.getInstance(), "forumusersession", "" + data.getAccess_token(), PreferenceUtil.SP_KEY.TH_TABLE);
                                PreferenceUtil.putString(TuHuApplication.getInstance(), "forumuserid", "" + data.getUser_id(), PreferenceUtil.SP_KEY.TH_TABLE);
                            }
                        }
                    });
        }
    }

    @Override
    public void onCacheResponse(String url, Response response) {
        // The logout-validation URL on base URL 1 is excluded, so logging out does not bring up a
        // login screen.
        if (TextUtils.equals(ApiUrls.getBaseUrl(1) + "/User/ValidLogin?logoutPolicy=onlyLogout", url)) {
            return;
        }

        new StringBuilder().append(url).append("访问错误响应：code").append(response.code()).toString();

        // Skips when a login screen is already pending or no activity is tracked to launch from.
        if (!CGlobal.isRefreshing && ActivityStack.getInstance().getActivities() != null && ActivityStack.getInstance().getActivities().size() != 0) {
            Platform.get().execute(new Runnable() {
                @Override
                public void run() {
                    // The checks repeat inside the runnable because the stack and the flag can
                    // change between posting and running.
                    if (!CGlobal.isRefreshing && ActivityStack.getInstance().getActivities() != null && ActivityStack.getInstance().getActivities().size() > 0) {
                        Activity activity = (Activity) ((LinkedList) ActivityStack.getInstance().getActivities()).getLast();
                        Intent intent = new Intent(activity,
                                LoginActivity.class);
                        intent.putExtra("intoType", BackLoginActivityTo.SignInagain_401.getIntoType());
                        // The flag is set only when the launch happens, so a finishing activity
                        // leaves later responses free to try again.
                        if (activity != null && !activity.isFinishing()) {
                            activity.startActivity(intent);
                            CGlobal.isRefreshing = true;
                        }
                    }
                }
            });
        }
    }
}
