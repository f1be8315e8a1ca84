/*
 * Marks the pending intent for tire and wheel-rim item routes and holds back market-channel routes
 * until the user logs in. When a login is needed, it opens LoginActivity and interrupts the chain.
 * The route resumes through ContinueRouteConsumer only if the result reports success; otherwise
 * the request's callback receives USER_CANCELED. Every other request proceeds at once.
 */
package app.router.interceptor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteStatus;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;
import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.track.ColorSizeHelper;

@Interceptor(value = "PRODUCT_DETAIL_INTERCEPTOR")
public class LoginInterceptor implements Interceptor2 {

    @SuppressLint("CheckResult")
    @Override
    public RouteResult intercept(Chain chain) {
        // The intent exists only when the chain is a RouteChain whose result is an Intent;
        // otherwise the tagging below is skipped.
        Intent intent = null;
        if (chain instanceof RouteChain) {
            Object tar = ((RouteChain) chain).result;
            if (tar instanceof Intent) {
                intent = (Intent) tar;
            }
        }

        if (chain.getRequest() != null && chain.getRequest().getExtras() != null) {
            String ruKey = chain.getRequest().getExtras().getString("ru_key");

            // Both item routes set autoRouterKey 3 and switch on the static
            // ColorSizeHelper.enabled flag, differing only in the from flag they add.
            if (TextUtils.equals(ruKey, "/tire/item")) {
                if (intent != null) {
                    intent.putExtra("fromTire", true);
                    intent.putExtra("autoRouterKey", 3);
                    ColorSizeHelper.enabled = true;
                }
            } else if (TextUtils.equals(ruKey, "/wheelRim/item")) {
                if (intent != null) {
                    intent.putExtra("fromHub", true);
                    intent.putExtra("autoRouterKey", 3);
                    ColorSizeHelper.enabled = true;
                }
            }

            // 市场渠道的需要登录
            String sessionId = chain.getRequest().getExtras().getString("mktIntentSessionId");
            String distribution = chain.getRequest().getExtras().getString("distributionFlag");
            // Login is required when the user is not logged in and either mktIntentSessionId is
            // present with any value or distributionFlag parses to 1.
            int int_dist = TextUtil.parseIntegerSafe(distribution);
            if (!UserUtil.getInstance().isLoggedIn()
                    && (sessionId != null || int_dist == 1)) {
                // Only results that checkLoginResult accepts reach the consumer, which relaunches
                // the route; rejected results have already reported the cancellation.
                new ActivityResultRouter.ResultBuilder<>(chain.getContext())
                        .launchWith(new Intent(chain.getContext(), LoginActivity.class), null)
                        .filter(activityResultInfo -> checkLoginResult(chain, activityResultInfo))
                        .subscribe(new ContinueRouteConsumer<ActivityResultInfo>(chain));

                // Returns at once; the route resumes later and asynchronously, after the login
                // activity reports back.
                return chain.interrupt();
            }

        }

        // Also reached when the request or its extras are null.
        return chain.proceed();
    }

    private boolean checkLoginResult(Chain chain, ActivityResultInfo activityResultInfo) throws Exception {
        boolean isLoginSuccess = false;
        // A missing result intent and a missing or false isLoginSuccess are both treated as a
        // cancel.
        if (activityResultInfo.getIntent() != null) {
            isLoginSuccess = activityResultInfo.getIntent().getBooleanExtra("isLoginSuccess", false);
            if (isLoginSuccess) {
                return true;
            } else {
                cancelLogin(chain);
                return false;
            }
        }
        cancelLogin(chain);
        return false;
    }

    public final void cancelLogin(Chain chain) {
        // Each link is null-checked, so a request with no callback is cancelled silently.
        if (chain != null
                && chain.getRequest() != null
                && chain.getRequest().getCallback() != null) {
            chain.getRequest().getCallback().callback(RouteStatus.USER_CANCELED, chain.getRequest().getUri(), "userCancel");
        }
    }
}
