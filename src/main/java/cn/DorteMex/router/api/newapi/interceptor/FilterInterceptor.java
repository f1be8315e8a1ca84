package cn.dortemex.router.api.newapi.interceptor;

import android.text.TextUtils;

import app.router3.Router2;

import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterResponse;

/**
 * 路由过滤：未同意隐私协议时只放行 webViewActivity；路径须登记在 FilterRouterAtivityEnums 中
 */
public class FilterInterceptor implements RouterInterceptor {

    @Override
    public RouterResponse intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        String path = request.getUri() == null ? null : request.getUri().getPath();
        if (!Router2.checkLogin()
                && !TextUtils.equals(path, FilterRouterAtivityEnums.webViewActivity.getFormat())) {
            // 需要隐私协议但用户未同意
            return RouterResponse.of(RouteStatus.INTERCEPTED_DECLAIR, "need privacy agreed");
        } else if (!FilterRouterAtivityEnums.getFilterRouterUri(path)) {
            return RouterResponse.of(RouteStatus.NOT_FOUND_ACTIVITY, "need add that url to FilterRouterActivityEnums");
        }
        return chain.proceed();
    }
}
