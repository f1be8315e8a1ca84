/*
 * Route interceptor that redirects a request whose URI path appears in the web view config's
 * router mapping to the mapped route, provided a preloaded config exists for the web view route;
 * otherwise the request continues unchanged.
 */
package cn.DorteMex.util.router.interceptor;

import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfig;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPreloader;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteResponse;
import cn.dortemex.router.api.newapi.Router;

import java.util.Map;

@Interceptor("dynamicRouter")
public class DynamicRouterProcessor implements RouteInterceptor {
    @Override
    public RouteResponse intercept(Chain chain) {
        // With no mapping configured there is nothing to redirect, so the chain continues
        // untouched.
        if (WebViewPlusConfig.getInstance().getRouterMapping() == null) {
            return chain.proceed();
        }
        Map<String, String> mapping=null;
        try {
            mapping = WebViewPlusConfig.getInstance().getRouterMapping();
            RouteRequest request = chain.getRequest();
            String path = request.getUri().getPath();
            // The lookup is an exact match on the URI path only, so query strings never affect it.
            if (mapping.containsKey(path)) {
                if (TextUtils.isEmpty(mapping.get(path))) {
                    return chain.proceed();
                }
                // Redirect to the mapped route only when the preloaded web view config is available
                if (WebViewPreloader.getInstance().checkConfigByRouter("/baoyangWebView")){
                    // The new route carries the original extras and flags, so the target receives
                    // the same arguments.
                    Router.build(mapping.get(path)).with(request.getExtras()).addFlags(chain.getRequest().getFlags()).go(chain.getContext());
                    return chain.intercepted();
                }

            }
        } catch (Exception e) {
            // Any failure falls through to the final proceed.
            e.printStackTrace();
        }

        return chain.proceed();
    }
}
