/*
 * Matches the request URI against the registered route entries. For the first match it merges URL
 * parameters into the request extras, builds the Intent, and stores the Intent and target Activity
 * class on the RouteChain for later interceptors. No match, or any exception while matching, ends
 * the chain with NOT_FOUND_ACTIVITY. A missing required parameter only notifies the degrade
 * handler, and navigation continues.
 */
package app.router.interceptor3;

import android.content.Intent;
import android.os.Bundle;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

import cn.dortemex.router.api.RouteEntry;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.UrlMatcher;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;

import java.util.List;

/**
 * 如果任意一个拦截器拦截了，则后续拦截器就不需要再去执行了
 */
public class ActivityNavigationInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        RouteChain routeChain = (RouteChain) chain;
        RouteRequest request = chain.getRequest();
        // Entries are tried in list order, and the first match wins because of the break below.
        List<RouteEntry> filterUrls = RouteMapper.getRouteEntries();

        UrlMatcher matcher = UrlMatcher.parse(request.getUri());
        Intent intent = null;
        boolean requirePassed = true;
        try {
            for (RouteEntry filterUrl : filterUrls) {
                if (filterUrl.matches(matcher)) {
                    //从url中解析参数
                    Bundle parsedBundle = filterUrl.parseParams(request.getUri());
                    // This key goes in first, so parsedBundle is never empty and intentBundle is
                    // always non-null by the time putLong is called.
                    parsedBundle.putString("ru_key", filterUrl.getKey());
                    Bundle intentBundle = request.getExtras();

                    if (!parsedBundle.isEmpty()) {
                        if (intentBundle == null) {
                            intentBundle = new Bundle();
                        }
                        // URL parameters overwrite any request extras with the same key.
                        intentBundle.putAll(parsedBundle);
                    }
                    intentBundle.putLong("ttiStartTime", System.currentTimeMillis());
                    // The required-parameter check sees the merged bundle: request extras, URL
                    // parameters, "ru_key" and "ttiStartTime".
                    requirePassed = filterUrl.checkRequired(intentBundle);
                    intent = filterUrl.createIntent(chain.getContext());
                    // 保存Activity Class 供根据类名寻找拦截器使用
                    routeChain.result = intent;
                    routeChain.targetClass = filterUrl.getTargetClass();
                    break;
                }
            }
        } catch (Exception ex){
            // Any failure while parsing, checking or creating the Intent stops the chain, and the
            // exception message is returned.
            ex.printStackTrace();
            return RouteResult.of(RouteStatus.NOT_FOUND_ACTIVITY, ex.getMessage());
        }

        // The two messages tell a null URI apart from a URI that no entry matched or whose entry
        // produced no Intent.
        if (intent == null){
            if (request.getUri()==null){
                return RouteResult.of(RouteStatus.NOT_FOUND_ACTIVITY, "Can't find an activity that matches the given url: url is null ");
            } else {
                return RouteResult.of(RouteStatus.NOT_FOUND_ACTIVITY, "Can't find an url matched activity");
            }
        }

        // A failed check with no degrade handler passes unnoticed. Either way, the chain proceeds.
        if(!requirePassed && Router2.getDegradeHandler() != null) {
            Router2.degradeHandler.onDegrade(chain.getContext(), RouteStatus.NOT_FOUND_REQUIRED_PARAMS, request.getUri(), "Can't find required parameter in the url");
        }
        return chain.proceed();
    }
}
