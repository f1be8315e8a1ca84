/*
 * Holds back a route that came from a personalized push until the user has logged in. A logged-in
 * user, an empty mktIntentSessionId, or a sourceElement other than personalization_push returns
 * chain.proceed(). Otherwise the login screen opens and chain.interrupt() is returned.
 * Router2.launchActivity(chain) runs later, only when isLoginSuccess reports success; a failed
 * login is reported through cancelRoute.
 */
package app.router.interceptor2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.Router2;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteStatus;

/**
 * 个性化推送路由拦截器：
 * 1.如果用户未登录，登录后再跳转到目标页
 * 2.否则直接路由到目标页
 */
@SuppressLint("CheckResult")
@Interceptor("MAINTENANCE_PERSONALIZED_PUSH")
public class PersonalizedPushInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        // getString is called on the extras directly, so this interceptor requires the request to
        // carry an extras bundle.
        Bundle bundle = chain.getRequest().getExtras();
        String mktTaskSessionId = bundle.getString("mktIntentSessionId");
        String sourceElement = bundle.getString("sourceElement");//只有个性化推送来源才走登录跳转逻辑
        if (UserUtil.getInstance().isLoggedIn() || TextUtils.isEmpty(mktTaskSessionId) || !TextUtils.equals("personalization_push", sourceElement)) {
            return chain.proceed();
        } else {
            new ActivityResultRouter.ResultBuilder<>(chain.getContext())
                    .launchWith(new Intent(chain.getContext(), LoginActivity.class), null)
                    .filter(info -> isLoginSuccess(chain, info))
                    .subscribe(resultInfo -> Router2.launchActivity(chain));
            return chain.interrupt();
        }
    }

    /**
     * Only an isLoginSuccess extra of true passes. A missing intent or a false flag cancels the
     * route and returns false, which makes the filter drop the launch.
     */
    private boolean isLoginSuccess(Chain chain, @NotNull ActivityResultInfo resultInfo) throws Exception {
        if (resultInfo.getIntent() != null) {
            boolean loginSuccess = resultInfo.getIntent().getBooleanExtra("isLoginSuccess", false);
            if (loginSuccess) {
                return true;
            }
        }
        //cancel
        cancelRoute(chain);
        return false;
    }

    /**
     * Sends USER_CANCELED to the request's callback, and returns without doing anything when the
     * chain, request or callback is missing.
     */
    public final void cancelRoute(Chain chain) {
        if (chain == null || chain.getRequest() == null || chain.getRequest().getCallback() == null) {
            return;
        }
        chain.getRequest().getCallback().callback(RouteStatus.USER_CANCELED, chain.getRequest().getUri(), "userCancel");
    }


}
