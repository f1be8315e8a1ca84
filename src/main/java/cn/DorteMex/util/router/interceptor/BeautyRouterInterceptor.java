/*
 * Router interceptor that, for users in group 1 of the beautyHomeWebview AB test, replaces the
 * target page with the enhanced web view showing a locally preloaded beauty module. The redirect
 * needs the preload config from AppHolder and an index.html file under its local path. If either
 * is missing, or the user is in another group or has no AB data, the chain proceeds to the
 * original target.
 */
package cn.DorteMex.util.router.interceptor;

import android.os.Bundle;

import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABTestUtils;
import cn.DorteMex.abtest.ABtestResult;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.util.LogUtil2;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.router.api.newapi.RouterResponse;

/**
 * 美容业务使用h5路由处理器
 */
@Interceptor("beautyRouter")
public class BeautyRouterInterceptor implements RouterInterceptor {

    @Override
    public RouterResponse intercept(RouterInterceptor.InterceptorChain chain) {
        ABData abData = ABTestUtils.findABData("beautyHomeWebview", chain.getContext());
        if (null != abData) {
            // The log line reads the result only when there is one.
            if (abData.getResult() != null)
                LogUtil2.info("JsBridgeDebug EwBeautyAbTestRouterProcessor " + abData.getResult().getGroupname() + "  : " + abData.getResult().getGroupindex());
            ABtestResult result = abData.getResult();
            // Only group index 1 is redirected; other groups and a null result fall through to
            // proceed.
            if (result != null && result.getGroupindex() == 1) {
                RouteRequest request = chain.getRequest();
                WebViewPlusConfigEntity h5ModuleEntity = AppHolder.getInstance().getPreloadConfig();
                if (h5ModuleEntity == null) {
                    return chain.proceed();
                }
                // The local path is concatenated directly with "index.html", so a path of
                // "/data/h5/" gives "/data/h5/index.html".
                String url = h5ModuleEntity.getLocalPath() + "index.html";
                boolean exists = LocalWebLoader.fileExists(chain.getContext(), url);
                LogUtil2.info("JsBridgeDebug checkConfigByRouter url：" + url + " file.exists()：" + exists);
                if (exists) {
                    String moduleName = "beauty";
                    Bundle beautyBundle = new Bundle();
                    beautyBundle.putString("url", moduleName);
                    // The request's own extras are reused with url set to "beauty". This replaces
                    // any url the request carried, and the web view still receives the other
                    // original parameters.
                    Bundle params = request.getExtras();
                    params.putAll(beautyBundle);
                    RouterNavigator.build(FilterRouterAtivityEnums.enhancedWebView.getFormat()).extras(params)
                            .navigate(chain.getContext());
                    // Interrupting stops the original target from opening, because the web view
                    // has already been started.
                    return chain.interrupt();
                }
            }
        } else {
            LogUtil2.info("JsBridgeDebug EwBeautyAbTestRouterProcessor abData = null ");
        }
        return chain.proceed();
    }


}
