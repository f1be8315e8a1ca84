/*
 * Requires login before a route continues, on two router APIs. When the user is logged out, each
 * intercept opens LoginActivity for a result and stops the current chain at once. The route is
 * relaunched only if the result carries isLoginSuccess = true; otherwise USER_CANCELED is reported
 * to the request's callback, when there is one. A logged-in user passes straight through.
 */
package cn.DorteMex.util.router.interceptor;

import android.annotation.SuppressLint;
import android.content.Intent;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.activityresult.RxActivityResult;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteResponse;
import cn.dortemex.router.api.newapi.RouteStatus;
import cn.dortemex.router.api.newapi.Router;
import app.router2.ActivityResultRouter;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.Router2;

@Interceptor("login")
public class LoginInterceptor implements RouteInterceptor, Interceptor2 {

    @SuppressLint("CheckResult")
    @Override
    public RouteResponse intercept(RouteInterceptor.Chain chain) {

        // While logged out, chain.intercept() returns before login finishes, so the route only
        // completes through the later result.
        if (!UserUtil.getInstance().isLogin()) {
            RxActivityResult.with(chain.getContext())
                    .startForResult(new Intent(chain.getContext(), LoginActivity.class))
                    .filter(result -> {
                        // Missing result data or a false flag counts as a cancel, and filter drops
                        // that result so the route is not relaunched.
                        if (result.getData() != null && result.getData().getBooleanExtra("isLoginSuccess",
                                false)) {
                            return true;
                        }

                        notifyUserCancel(chain);

                        return false;
                    })
                    // 登录成功后继续原路由
                    .subscribe(result -> Router.launch(chain));
            return chain.intercept();
        } else {
            return chain.proceed();
        }

    }

    /**
     * The same rule on Router2 routes: RouteMapper binds "login" to this class, and its chain takes
     * only Interceptor2 (the login result is awaited as RNLoginInterceptor does).
     */
    @SuppressLint("CheckResult")
    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        // Logged-in users skip the login screen entirely.
        if (UserUtil.getInstance().isLogin()) {
            return chain.proceed();
        }
        new ActivityResultRouter.ResultBuilder<>(chain.getContext()).launchWith(new Intent(chain.getContext(), LoginActivity.class), null)
                .filter(info -> {
                    if (info.getIntent() != null && info.getIntent().getBooleanExtra("isLoginSuccess", false)) {
                        return true;
                    }
                    if (chain.getRequest() != null && chain.getRequest().getCallback() != null) {
                        chain.getRequest().getCallback().callback(RouteStatus.USER_CANCELED, chain.getRequest().getUri(), "userCancle");
                    }
                    return false;
                })
                .subscribe(info -> Router2.launchActivity(chain));
        // interrupt() stops this chain; Router2.launchActivity resumes it only after a successful
        // login.
        return chain.interrupt();
    }

    /**
     * With no chain, request or callback the cancel is silently dropped.
     */
    private void notifyUserCancel(RouteInterceptor.Chain chain) {
        if (chain == null || (chain.getRequest() == null || chain.getRequest().getCallback() == null))
            return;

        chain.getRequest().getCallback().callback(RouteStatus.USER_CANCELED, chain.getRequest().getUri(),"userCancle");
    }

}
