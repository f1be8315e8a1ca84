/*
 * Bypasses LoginInterceptor only when the extras contain isLogin set to false. A missing key, or
 * isLogin true, hands the chain to super.intercept.
 */
package app.router.interceptor2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import app.router.interceptor.LoginInterceptor;
import app.router3.RouteResult;

/**
 * 服务门店跳转拦截器
 */
@Interceptor("serveStoreRouter")
public class ServeStoreInterceptor extends LoginInterceptor {

    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        Bundle bundle = chain.getRequest().getExtras();
        // containsKey is needed because getBoolean defaults to false, which would read a missing
        // key as "no login needed".
        boolean isNotNeedLogin = bundle.containsKey("isLogin") ? !bundle.getBoolean("isLogin") : false;//"isLogin" ：true 需要登录，false 不需要登录

        if (isNotNeedLogin) {
            return chain.proceed();
        }

        return super.intercept(chain);
    }
}
