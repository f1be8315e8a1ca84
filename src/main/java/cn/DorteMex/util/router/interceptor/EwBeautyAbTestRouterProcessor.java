/*
 * Sends "beautyRouter" routes to a local enhanced web view when the user is in group 1 of the
 * "beautyHomeWebview" A/B test and the local bundle's index.html exists. In every other case the
 * request continues unchanged through chain.proceed(). The code reads the stored A/B data and the
 * SDK's web view config, and writes nothing except the extras it forwards.
 */
package cn.DorteMex.util.router.interceptor;

import android.os.Bundle;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.LocalWebLoader;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABTestStorage;
import cn.DorteMex.abtest.ABtestResult;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteResponse;
import cn.dortemex.router.api.newapi.Router;

@Interceptor("beautyRouter")
public class EwBeautyAbTestRouterProcessor implements RouteInterceptor {

    @Override
    public RouteResponse intercept(Chain chain) {
        // The lookup is keyed by test name and context; a null result skips the test and the
        // request falls through to chain.proceed().
        ABData abData = ABTestStorage.findAbData("beautyHomeWebview", chain.getContext());
        if (abData != null) {
            // The log line reads the result only when there is one.
            if (abData.getResult() != null)
                LogUtil.debug("JsBridgeDebug EwBeautyAbTestRouterProcessor " + abData.getResult().getGroupname() + "  : " + abData.getResult().getGroupindex());
            ABtestResult abtestResult = abData.getResult();
            if (abtestResult != null) {
                int groupIndex = abtestResult.getGroupindex();
                // Only group 1 gets the web view; any other index, or a null result, reaches the
                // final chain.proceed().
                if (groupIndex == 1) {

                    RouteRequest routeRequest = chain.getRequest();

                    WebViewPlusConfigEntity config = EWSDK.getInstance().getWebViewPlusConfig();

                    // Without a config there is no local path to check, so the normal route runs.
                    if (null == config) {
                        return chain.proceed();
                    }
                    // The path is built by plain concatenation, so a local path of "/web/" gives
                    // "/web/index.html".
                    String url = config.getLocalPath() + "index.html";
                    boolean fileExists = LocalWebLoader.fileExists(chain.getContext(), url);
                    LogUtil.debug("JsBridgeDebug checkConfigByRouter url：" + url + " file.exists()：" + fileExists);
                    if (fileExists) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "beauty");
                        // The caller's own extras are reused and gain "url" = "beauty", which
                        // replaces any "url" the request already carried.
                        Bundle bundle1 = routeRequest.getExtras();
                        bundle1.putAll(bundle);
                        Router.fromUrl(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                                .withExtras(bundle1)
                                .open(chain.getContext());
                        // intercept() stops the chain after the web view opens, so the original
                        // target does not open as well.
                        return chain.intercept();
                    }
                }
            }
        } else {
            LogUtil.debug("JsBridgeDebug EwBeautyAbTestRouterProcessor abData = null ");
        }

        return chain.proceed();
    }
}
