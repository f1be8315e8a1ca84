/*
 * Forwards each request straight to the next interceptor and returns its result unchanged.
 */
package app.router.interceptor3;

import app.router3.Interceptor2;
import app.router3.RouteResult;

/**
 * 透传上游的拦截结果
 */
public class PassThroughInterceptor implements Interceptor2 {

    public static final String TAG = "Router";

    @Override
    public RouteResult intercept(Chain chain) {
        return chain.proceed();
    }
}
