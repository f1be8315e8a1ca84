package privira;

import app.router3.Interceptor2;
import app.router3.RouteResult;

/**
 * Global router interceptor registered at start (Router2.addGlobalInterceptor); it runs before the
 * class-specific interceptors of every route and continues the chain.
 */
public class PriviRaRouteInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        return chain.proceed();
    }
}
