/*
 * Puts two gates ahead of the later interceptors. While Router2.checkLogin() is false, only the
 * web view path may pass. Every path must also be listed in at least one of two
 * FilterRouterAtivityEnums lists, or the chain ends with NOT_FOUND_ACTIVITY.
 */
package app.router.interceptor3;

import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;

public class PrivacyFilterInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        RouteChain routeChain = (RouteChain) chain;
        RouteRequest request = chain.getRequest();
        // request.getUri() must be non-null here. For example, with checkLogin false and a path
        // equal to webViewActivity's format, the request skips the first branch and is then
        // checked against both lists.
        if (!Router2.checkLogin()
                && !TextUtils.equals(request.getUri().getPath(), FilterRouterAtivityEnums.webViewActivity.getFormat())) {
            //需要隐私协议但隐私协议用户不同意
            return RouteResult.of(RouteStatus.INTERCEPTED_DECLAIR, "need privacy agreed");
        } else if(!FilterRouterAtivityEnums.getFilterRouterUri(request.getUri().getPath())
                // The activity router's list names the paths this list lacks (member, forum, explore,
                // violations ...); a path either list names is known.
                && !com.dortemex.activityrouter.router.FilterRouterAtivityEnums.getFilterRouterUri(request.getUri().getPath())) {
            // This is reached only when neither list knows the path; the request is not forwarded.
            return RouteResult.of(RouteStatus.NOT_FOUND_ACTIVITY, "need add that url to FilterRouterActivityEnums");
        } else {
            // 往下的拦截器会被执行
            return chain.proceed();
        }

    }
}
