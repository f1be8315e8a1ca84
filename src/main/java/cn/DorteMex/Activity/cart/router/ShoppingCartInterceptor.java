package cn.DorteMex.Activity.cart.router;

import androidx.annotation.NonNull;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

/**
 * The "SHOPPING_CART_API_SWITCH" interceptor that the route tables name on /cart.
 * The tree gives no rule for it (no test code,
 * config key or other target), so the route goes on unchanged.
 */
@Interceptor("SHOPPING_CART_API_SWITCH")
public class ShoppingCartInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        return chain.proceed();
    }
}
