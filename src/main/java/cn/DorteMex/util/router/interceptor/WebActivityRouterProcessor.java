package cn.DorteMex.util.router.interceptor;

import app.router.interceptor2.WebViewRouterInterceptor;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

/**
 * "activitywebrouter", bound by the older route mappings to the web view screen
 * (AutomotiveProductsWebViewUI, "/webView" and "/explore/webView"). The newer table and the
 * screen's own @Router bind "webViewRouter" at the same place, so this applies that same rule
 * (WebViewRouterInterceptor, whose log prefix is "WebRouterProcessor result =").
 */
@Interceptor("activitywebrouter")
public class WebActivityRouterProcessor extends WebViewRouterInterceptor {
}
