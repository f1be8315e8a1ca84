/*
 * Swaps plain web view routes for the enhanced web view when the URL matches a product in
 * EwManager's preload config. intercept reads the "Url" extra and skips online, SSR-reset and
 * app_direct routes. It then decodes and matches the URL, calls openEnhancedWebView and
 * interrupts. Every miss or exception proceeds to the normal web view. redirectToSsr rewrites
 * kylin URLs to kirin ones and records the switch. It then either patches the resolved Intent or
 * opens /webView with the SSR reset flag.
 */
package app.router.interceptor2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import app.callback.EwManager;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

import startup.PushStateManager;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Interceptor("webViewRouter")
public class WebViewRouterInterceptor implements Interceptor2 {

    public static final String RESULT_LOG_PREFIX = "WebRouterProcessor result =";
    public static final String KYLIN_PREFIX = "https://kylin";
    public static final String KIRIN_PREFIX = "https://kirin";
    /**
     * A route carrying this flag has already been redirected, so intercept lets it proceed instead
     * of handling it again.
     */
    public static final String SSR_RESET_KEY = "_ssr_reset";


    /**
     * Works on a clone of the request extras, so the original bundle stays untouched. "Url" is
     * removed and "url" is set to the product name. Each non-empty query parameter is copied, with
     * navHidden, fullScreen, forcePortrait and translucentStyle stored as ints.
     */
    public final void openEnhancedWebView(Chain process,
                                          EwProduct preloadEntity,
                                          Uri uri,
                                          String url) {
        Bundle bundle = (Bundle) process.getRequest().getExtras().clone();
        bundle.remove("Url");
        bundle.putString("url", preloadEntity.getName());
        if (uri.getQueryParameterNames() != null) {
            for (String queryName : uri.getQueryParameterNames()) {
                if (!TextUtils.isEmpty(queryName) && !TextUtils.isEmpty(uri.getQueryParameter(queryName))) {
                    if ("navHidden".equals(queryName)
                            || "fullScreen".equals(queryName)
                            || "forcePortrait".equals(queryName)
                            || "translucentStyle".equals(queryName)) {
                        // A non-numeric flag such as navHidden=yes is reported and dropped, and
                        // the other parameters are still copied.
                        try {
                            bundle.putInt(queryName, Integer.parseInt(uri.getQueryParameter(queryName)));
                        } catch (NumberFormatException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    } else {
                        bundle.putString(queryName, uri.getQueryParameter(queryName));
                    }
                }
            }
        }
        // The route is marked isUpgraded "1" and keeps the decoded URL as originUrl. The request
        // code is passed through unchanged.
        bundle.putString("isUpgraded", "1");
        bundle.putString("originUrl", url);
        Router2.fromUrl("/enhancedWebView")
                .withExtras(bundle)
                .withRequestCode(process.getRequest().getRequestCode())
                .open(process.getContext());
    }


    /**
     * Only the first occurrence of KYLIN_PREFIX is replaced, so a URL without it stays as is. The
     * keyNode event carries the gap time and target URL, and a JSON error only skips the event.
     */
    public final RouteResult redirectToSsr(Chain process, String originUrl, long gapTime) {
        Intent intent = null;
        if (process instanceof RouteChain && ((RouteChain) process).result instanceof Intent) {
            intent = (Intent) ((RouteChain) process).result;
        }
        String targetUrl = originUrl.replaceFirst(KYLIN_PREFIX, KIRIN_PREFIX);
        JSONObject properties = new JSONObject();
        try {
            properties.put("nodeName", "autoToSsr");
            properties.put("duration", gapTime);
            properties.put("targetUrl", TextUtil.nullToEmpty(targetUrl));
            EventTracker.getInstance().track2("keyNode", properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // With a resolved Intent, the URLs are patched on it and the chain proceeds. Without one,
        // a fresh /webView route opens with SSR_RESET_KEY set, so intercept passes it through, and
        // this chain is interrupted.
        if (intent != null) {
            intent.putExtra("originUrl", originUrl);
            intent.putExtra("Url", targetUrl);
            return process.proceed();
        } else {
            Bundle bundle = (Bundle) process.getRequest().getExtras().clone();
            bundle.putString("originUrl", originUrl);
            bundle.remove("Url");
            bundle.putString("Url", targetUrl);
            bundle.putBoolean(SSR_RESET_KEY, true);
            Router2.fromUrl("/webView")
                    .withExtras(bundle)
                    .withRequestCode(process.getRequest().getRequestCode())
                    .open(process.getContext());
            return process.interrupt();
        }
    }


    @Override
    public RouteResult intercept(Chain process) {
        try {
            Bundle params = process.getRequest().getExtras();
            // Null extras, an empty Url, the __onLine__ flag or SSR_RESET_KEY each leave the route
            // to the normal web view.
            if (params == null) {
                return process.proceed();
            }
            String url = params.getString("Url");
            if (TextUtils.isEmpty(url)) {
                return process.proceed();
            }
            // 在线url
            if (params.getBoolean("__onLine__")) {
                return process.proceed();
            }
            if (params.getBoolean(SSR_RESET_KEY)) {
                return process.proceed();
            }

            // The config defaults to "0", and any value not above 0 skips the startup window
            // below.
            long gapTime = TextUtil.parseLongSafe(ApiConfigManager.getInstance()
                    .getValueOrDefault(APIConfigEnum.KYLIN_SSR_GAP_TIME, "0"));
            // Within gapTime ms of the start (PushStateManager.startTime), the enhanced view is tried only when a
            // preloaded web view already exists. Otherwise the route proceeds.
            if (gapTime > 0 && (SystemClock.uptimeMillis() - PushStateManager.getStartTime() < gapTime)) {
                if (WebViewCachePool.getInstance(process.getContext()).hasPreloadedWebView()) {
                    WebViewPlusConfigEntity plusConfig = EwManager.getInstance()
                            .getPreloadConfig();
                    if (plusConfig == null) {
                        return process.proceed();
                    }
                    Map<String, EwProduct> configureMap = plusConfig.getConfigureMap();
                    // URLDecoder turns %XX escapes into characters and "+" into spaces. A
                    // malformed escape throws and is caught below, so the route proceeds.
                    url = URLDecoder.decode(url, "UTF-8");

                    Uri uri = Uri.parse(url);
                    // getQueryParameter throws on opaque URIs such as mailto:, so sourceElement is
                    // read only from hierarchical ones.
                    if (!uri.isOpaque()) {
                        String sourceElement = uri.getQueryParameter("sourceElement");
                        if (sourceElement != null && sourceElement.startsWith("app_direct")) {
                            return process.proceed();
                        }
                    }

                    StringBuilder urlBuilder = new StringBuilder(uri.toString());
                    EwProduct preloadEntity;
                    // URLs starting with "http" are matched through findProduct. Anything else
                    // must equal a configureMap key exactly.
                    if (urlBuilder.toString().startsWith("http")) {
                        preloadEntity = EwManager.getInstance().findProduct(urlBuilder.toString(),
                                configureMap);
                    } else {
                        preloadEntity = configureMap.get(urlBuilder.toString());
                    }

                    if (preloadEntity == null) {
                        return process.proceed();
                    }
                    openEnhancedWebView(process, preloadEntity, uri, url);
                    return process.interrupt();
                } else {
                    return process.proceed();
                }
            }


            // Outside the startup window the preloaded-view check is skipped and the same matching
            // runs directly.
            WebViewPlusConfigEntity plusConfig = EwManager.getInstance()
                    .getPreloadConfig();
            if (plusConfig == null) {
                return process.proceed();
            }
            Map<String, EwProduct> configureMap = plusConfig.getConfigureMap();
            url = URLDecoder.decode(url, "UTF-8");

            Uri uri = Uri.parse(url);
            if (!uri.isOpaque()) {
                String sourceElement = uri.getQueryParameter("sourceElement");
                if (sourceElement != null && sourceElement.startsWith("app_direct")) {
                    return process.proceed();
                }
            }

            StringBuilder urlBuilder = new StringBuilder(uri.toString());
            EwProduct preloadEntity;
            // 先查找是否带协议的
            if (urlBuilder.toString().startsWith("http")) {
                preloadEntity = EwManager.getInstance().findProduct(urlBuilder.toString(),
                        configureMap);
            } else {
                preloadEntity = configureMap.get(urlBuilder.toString());
            }

            if (preloadEntity == null) {
                return process.proceed();
            }
            openEnhancedWebView(process, preloadEntity, uri, url);
            return process.interrupt();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return process.proceed();
        }
    }

}
