/*
 * Routing interceptor contract. intercept either calls proceed to continue the chain, or returns
 * interrupt to stop with INTERCEPTED.
 */
package cn.dortemex.router.api.newapi;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface RouterInterceptor {
    RouterResponse intercept(InterceptorChain chain);
    interface InterceptorChain {
        Context getContext();

        RouteRequest getRequest();

        Object getHost();

        Fragment getFragment();

        RouterResponse proceed();

        RouterResponse interrupt();


    }
}
