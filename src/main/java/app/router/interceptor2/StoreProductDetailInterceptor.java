/*
 * Redirects the route to the enhancedWebView page when a local index.html exists under the web
 * config's local path. The page receives url=beautyDetail and a salesStrategyType, taken from the
 * type extra or set to Default when it is missing. No web config, or no local file, returns
 * chain.proceed().
 */
package app.router.interceptor2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.callback.EwManager;
import app.router3.Interceptor2;
import app.router3.RouteResult;

/**
 * 门店产品详情路由拦截器，本地页面存在时跳转增强WebView
 */
@Interceptor("STORE_PRODUCT_DETAIL_AB")
public class StoreProductDetailInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        RouteRequest request = chain.getRequest();
        WebViewPlusConfigEntity entity = EwManager.getInstance().getWebConfig();
        if (entity == null) {
            return chain.proceed();
        }
        // No separator is inserted, so the local path is joined directly with index.html before
        // the file check.
        String configVersion = entity.getLocalPath()+"index.html";
        if (LocalWebLoader.fileExists(chain.getContext(), configVersion)){
            Bundle bundle = new Bundle();
            bundle.putString("url", "beautyDetail");
            Bundle extras = request.getExtras();
            if (extras != null && extras.getString("type") != null){
                bundle.putString("salesStrategyType", extras.getString("type"));
            }else {
                bundle.putString("salesStrategyType", "Default");
            }
            if (extras == null) {
                extras = new Bundle();
            }
            // putAll writes url and salesStrategyType over any same-named keys the request already
            // carried.
            extras.putAll(bundle);
            RouteFactory.buildRoute(FilterRouterAtivityEnums.enhancedWebView, extras).startActivity(chain.getContext());
            return chain.interrupt();
        }else {
            return chain.proceed();
        }
    }
}
