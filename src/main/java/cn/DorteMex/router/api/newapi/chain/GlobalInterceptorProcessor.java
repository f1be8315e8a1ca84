package cn.dortemex.router.api.newapi.chain;

import cn.dortemex.router.api.newapi.InterceptorChain;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteResponse;
import cn.dortemex.router.api.newapi.Router;

/**
 * Runs the interceptors added with Router.addInterceptor, in their order, before the route ends.
 */
public class GlobalInterceptorProcessor implements RouteInterceptor {

    @Override
    public RouteResponse intercept(Chain chain) {
        if (chain instanceof InterceptorChain) {
            ((InterceptorChain) chain).getInterceptors().addAll(0, Router.getInterceptors());
        }
        return chain.proceed();
    }
}
