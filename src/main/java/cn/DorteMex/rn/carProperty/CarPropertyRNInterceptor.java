package cn.DorteMex.rn.carProperty;

import androidx.annotation.NonNull;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

/**
 * The "RN_CAR_PROPERTY" interceptor that the route tables name before CarPropertyRNActivity.
 * The tree gives no rule for it (no test code,
 * config key or other target), so the route goes on unchanged.
 */
@Interceptor("RN_CAR_PROPERTY")
public class CarPropertyRNInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        return chain.proceed();
    }
}
