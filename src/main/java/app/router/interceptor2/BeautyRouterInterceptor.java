/*
 * Sends this route to the enhanced web view instead of its target when the user is in group index
 * 1 of the "beautyHomeWebview" AB test and the local web bundle is ready. Otherwise the chain
 * proceeds unchanged. The redirect needs AB data with a non-null result, a web config from
 * EwManager, and an "index.html" under the config's local path.
 */
package app.router.interceptor2;

import android.os.Bundle;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABTestStorage;
import cn.DorteMex.abtest.ABtestResult;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.callback.EwManager;

import app.router3.Interceptor2;
import app.router3.RouteResult;

@Interceptor("beautyRouter")
public class BeautyRouterInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {

        ABData ab = ABTestStorage.findAbData("beautyHomeWebview", chain.getContext());
        if (ab != null) {
            ABtestResult abTestResult = ab.getResult();
            if (abTestResult != null) {
                String testcode = abTestResult.getGroupname();
                int groupIndex = abTestResult.getGroupindex();
            }

            // A null result or any other group index falls through to the final proceed, so only
            // group 1 is redirected.
            if (abTestResult != null && abTestResult.getGroupindex() == 1) {
                final RouteRequest request = chain.getRequest();
                WebViewPlusConfigEntity configEntity = EwManager.getInstance().getWebConfig();
                if (configEntity == null) {
                    return chain.proceed();
                }
                // No separator is added, so for example a local path of "/www/" yields
                // "/www/index.html".
                String path = configEntity.getLocalPath() + "index.html";
                if (!LocalWebLoader.fileExists(chain.getContext(), path)) {
                    return chain.proceed();
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", "beauty");
                // The extras bundle with "url" set to "beauty" becomes the extras of the
                // enhancedWebView route.
                Bundle routeBundle = request.getExtras();
                routeBundle.putAll(bundle);
                RouteFactory.buildRoute(FilterRouterAtivityEnums.enhancedWebView, routeBundle).open(chain.getContext());
                // The enhanced view is already open, so the original target is stopped.
                return chain.interrupt();
            }
        }


        return chain.proceed();
    }
}
