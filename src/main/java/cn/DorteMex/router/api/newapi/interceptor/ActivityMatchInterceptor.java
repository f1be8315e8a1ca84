package cn.dortemex.router.api.newapi.interceptor;

import android.content.Intent;
import android.os.Bundle;

import cn.dortemex.router.api.RouteEntry;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.UrlMatcher;
import cn.dortemex.router.api.newapi.RealInterceptorChain;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterResponse;

import java.util.List;

/**
 * 根据请求的 Uri 找到对应的页面：解析 url 参数并入请求参数，构造跳转 Intent 并记下页面类
 */
public class ActivityMatchInterceptor implements RouterInterceptor {

    @Override
    public RouterResponse intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        // The first matching entry wins, as in the Router2 chain.
        List<RouteEntry> routeEntries = RouteMapper.getRouteEntries();
        UrlMatcher matcher = UrlMatcher.parse(request.getUri());
        Intent intent = null;
        try {
            for (RouteEntry entry : routeEntries) {
                if (entry.matches(matcher)) {
                    // url 中的参数覆盖同名的请求参数
                    Bundle parsedBundle = entry.parseParams(request.getUri());
                    parsedBundle.putString("ru_key", entry.getKey());
                    Bundle extras = request.getExtras();
                    if (extras == null) {
                        extras = new Bundle();
                        request.setExtras(extras);
                    }
                    extras.putAll(parsedBundle);
                    intent = entry.createIntent(chain.getContext());
                    if (chain instanceof RealInterceptorChain) {
                        ((RealInterceptorChain) chain).setResult(intent);
                        // 保存页面类，供按类名加载拦截器使用
                        ((RealInterceptorChain) chain).setTargetClass(entry.getTargetClass());
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            return RouterResponse.of(RouteStatus.NOT_FOUND_ACTIVITY, ex.getMessage());
        }
        if (intent == null) {
            return RouterResponse.of(RouteStatus.NOT_FOUND_ACTIVITY, "Can't find an url matched activity: " + request.getUri());
        }
        return chain.proceed();
    }
}
