/*
 * Route interceptor registered as "RN_LOGIN". When a request's extras carry needLogin "true" or
 * "1" and the user is logged out, it launches LoginActivity and interrupts the route. The route is
 * resumed only if the login screen returns isLoginSuccess true; otherwise the request callback
 * receives USER_CANCELED.
 */
package cn.DorteMex.rn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteStatus;

import app.router2.ActivityResultRouter;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.Router2;

@Interceptor("RN_LOGIN")
public class RNLoginInterceptor implements Interceptor2 {


    @SuppressLint("CheckResult")
    @Override
    public RouteResult intercept(Chain chain) {
        // An absent extra defaults to "false". Only the exact strings "true" and "1" demand login,
        // so "TRUE" or "yes" let the route proceed.
        String needLogin = chain.getRequest().getExtras().getString("needLogin", "false");
        if ((TextUtils.equals(needLogin, "true") || TextUtils.equals(needLogin, "1")) && !UserUtil.getInstance().isLoggedIn()) {
            Context context = chain.getContext();
            new ActivityResultRouter.ResultBuilder<>(context).launchWith(new Intent(chain.getContext(), LoginActivity.class), null)
                    .filter(info -> {
                        // A null result intent, such as when the login screen closes without a
                        // result, is treated as a cancel.
                        if (null != info.getIntent() && info.getIntent().getBooleanExtra("isLoginSuccess", false)) {
                            return true;
                        } else {
                            userCancel(chain);
                            return false;
                        }
                    })
                    .subscribe(info -> Router2.launchActivity(chain));
            // 等待登录结果，登录成功后再继续跳转
            return chain.interrupt();
        } else {
            // 用户已登录或者无需登录，继续跳转
            return chain.proceed();
        }
    }

    /**
     * 用户取消登录
     */
    private void userCancel(Chain chain) {
        // Each link is checked because a request may have no callback, and in that case the cancel
        // is dropped silently.
        if (chain != null && chain.getRequest() != null && chain.getRequest().getCallback() != null) {
            chain.getRequest().getCallback().callback(RouteStatus.USER_CANCELED, chain.getRequest().getUri(),
                    "userCancel");
        }
    }
}
