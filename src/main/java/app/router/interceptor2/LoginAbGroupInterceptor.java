/*
 * Acts only when the chain's result is an Intent with a non-empty testCode extra. It looks up the
 * AB group for that code, and when the group is unknown (-1) it fetches it asynchronously.
 * applyAbGroup then either launches the chain's own route or redirects to the experiment's router
 * URL with abGroupId appended. A user who is not logged in sees the login screen before that
 * redirect, and a failed or cancelled login reports USER_CANCELED through cancelRoute. Every
 * intercepted case returns chain.interrupt(), so the launch comes from applyAbGroup or its
 * callbacks.
 */
package app.router.interceptor2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;
import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.ab.ResultCallback2;

/**
 * 登录AB实验拦截器：
 * 使用testCode对应的分组，拼接到router url上，再重新跳转router
 */
@SuppressLint("CheckResult")
public class LoginAbGroupInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        // The cast assumes the chain is a RouteChain. Its result field is what gets examined, and
        // anything other than an Intent falls through to chain.proceed().
        RouteChain routeChain = (RouteChain) chain;
        Object nextResult  = routeChain.result;
        if(nextResult instanceof Intent){
            Intent intent = (Intent) nextResult;
            String testCode = intent.getStringExtra("testCode");
            // The lookup runs before the empty check, so getGroupId also receives an empty or null
            // testCode; in that case the answer is not used.
            int abGroupId = ABTuhuManager.getInstance().getGroupId(testCode);
            if (TextUtils.isEmpty(testCode)) {
                return chain.proceed();
            }
            // -1 means the group is not yet known locally. fetchAsync requests it, and
            // applyAbGroup runs from the callback with the group delivered there. The request is
            // also recorded through EventTracker.
            if (abGroupId == -1) {
                ABTuhuManager.getInstance().fetchAsync(testCode, new ResultCallback2() {
                    @Override
                    public void onResult(int i) {
                        applyAbGroup(i,testCode,chain,intent);
                    }
                });
                EventTracker.getInstance().trackNodeError("ABSDKTrackInfo", "路由链接AB实验请求", testCode, "");
            }else {
                applyAbGroup(abGroupId,testCode,chain,intent);
            }
            // This returns before an asynchronous fetch completes, so the actual launch is done by
            // applyAbGroup, not by the chain.
            return chain.interrupt();
        }
        //not intercept
        return chain.proceed();
    }
    /**
     * Group -1 or 0, or no router URL for testCode, launches the chain's own route. Before that,
     * the intent gets abGroupId as a string (for example "0") and origin_uri from the request.
     * Otherwise the router URL is opened directly, or after a successful login.
     */
    @SuppressLint("CheckResult")
    public final void applyAbGroup(int abGroupId,String testCode,Chain chain,Intent intent){
        String uri = ABTuhuManager.getInstance().getRouterFactor(testCode);
        //no group or no router url
        if (abGroupId == -1 || abGroupId == 0 || TextUtils.isEmpty(uri)) {
            intent.putExtra("abGroupId", String.valueOf(abGroupId));
            RouteRequest request = chain.getRequest();
            if (request != null){
                intent.putExtra("origin_uri", request.getUri());
            }
            Router2.launchActivity(chain);
        }else {
            // The separator depends on whether a query already exists. With group 2, "page"
            // becomes "page?abGroupId=2" and "page?a=1" becomes "page?a=1&abGroupId=2".
            String targetUrl = uri.contains("?") ? (uri + "&abGroupId=" + abGroupId) : (uri + "?abGroupId=" + abGroupId);
            if (UserUtil.getInstance().isLoggedIn()) {
                Router2.fromUrl(targetUrl)
                        .startActivity(chain.getContext());
            } else {
                // filter drops the login result unless isLoginSuccess accepts it, so the redirect
                // only starts after a successful login.
                new ActivityResultRouter.ResultBuilder<>(chain.getContext())
                        .launchWith(new Intent(chain.getContext(), LoginActivity.class), null)
                        .filter(info -> isLoginSuccess(chain,info))
                        .subscribe(resultInfo -> {
                            Router2.fromUrl(targetUrl)
                                    .startActivity(chain.getContext());
                        });
            }
        }
    }
    /**
     * Returns true only when the returned intent has isLoginSuccess set to true. A missing intent
     * or a false flag counts as a cancellation: the request's callback is notified, then false is
     * returned.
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
     * Reports USER_CANCELED with the request URI to the request's callback. It returns quietly
     * when the chain, the request or the callback is null.
     */
    public final void cancelRoute(Chain chain) {
        if (chain == null || chain.getRequest() == null || chain.getRequest().getCallback() == null) {
            return;
        }
        chain.getRequest().getCallback().callback(RouteStatus.USER_CANCELED, chain.getRequest().getUri(), "userCancel");
    }
}
