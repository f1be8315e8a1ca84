package app.router3;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterResponse;

/**
 * Runs an interceptor written for the newapi RouterInterceptor on a Router2 chain: RouteMapper binds
 * such classes by name too, and ActivityClassInterceptor runs only Interceptor2. The rule is the
 * class's own intercept; proceed/interrupt (also a later, deferred proceed) go to the Router2 chain.
 */
public final class RouterInterceptorChain implements RouterInterceptor.InterceptorChain {

    private final Interceptor2.Chain chain;

    private RouterInterceptorChain(Interceptor2.Chain chain) {
        this.chain = chain;
    }

    public static RouteResult intercept(RouterInterceptor interceptor, Interceptor2.Chain chain) {
        RouterResponse response = interceptor.intercept(new RouterInterceptorChain(chain));
        RouteResult result = RouteResult.of(response.getStatus(), response.getMessage());
        result.setData(response.getData());
        return result;
    }

    private static RouterResponse toResponse(RouteResult result) {
        RouterResponse response = RouterResponse.of(result.getStatus(), result.getMessage());
        response.setData(result.getData());
        return response;
    }

    @Override
    public Context getContext() {
        return chain.getContext();
    }

    @Override
    public RouteRequest getRequest() {
        return chain.getRequest();
    }

    @Override
    public Object getHost() {
        return chain.getSource();
    }

    @Override
    public Fragment getFragment() {
        return chain.getFragment();
    }

    @Override
    public RouterResponse proceed() {
        return toResponse(chain.proceed());
    }

    @Override
    public RouterResponse interrupt() {
        return toResponse(chain.interrupt());
    }
}
