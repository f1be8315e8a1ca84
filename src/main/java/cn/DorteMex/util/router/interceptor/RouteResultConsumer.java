/*
 * Consumer that resumes a paused interceptor chain once an activity result is delivered: accept
 * ignores the result data and hands the stored chain to RouterNavigator.dispatch.
 */
package cn.DorteMex.util.router.interceptor;

import cn.dortemex.router.api.activityresult.ActivityResultData;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterNavigator;

import io.reactivex.functions.Consumer;

/**
 * Hands the interceptor chain back to RouterNavigator once an activity result arrives.
 */
public final class RouteResultConsumer implements Consumer<ActivityResultData> {
    /**
     * Set once by the constructor and passed to RouterNavigator.dispatch when the result arrives.
     */
    public final RouterInterceptor.InterceptorChain routeCallback;

    public RouteResultConsumer(RouterInterceptor.InterceptorChain skipCycleCallback) {
        this.routeCallback = skipCycleCallback;
    }

    @Override
    public final void accept(ActivityResultData activityResultData) {
        RouterNavigator.dispatch(this.routeCallback);
    }
}
