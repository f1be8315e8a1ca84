/*
 * Runs a request through a list of interceptors one at a time. Each proceed removes the first
 * interceptor and calls it with this chain. Once the list is empty, the chain reports SUCCEED with
 * the stored result, or FAILED when none was stored. Interceptors share targetClass and result
 * through this object, and the list must be modifiable and is consumed, so a chain runs once.
 */
package app.router3;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;

import java.util.List;

public final class RouteChain implements Interceptor2.Chain {

    public final Object source;
    public final RouteRequest request;
    public final List<Interceptor2> interceptors;
    public Class<?> targetClass;
    public Object result;

    public RouteChain(Object source, RouteRequest request, List<Interceptor2> interceptors) {
        this.source = source;
        this.request = request;
        this.interceptors = interceptors;
    }


    @Override
    public RouteResult interrupt() {
        // Stops the walk: the remaining interceptors never run and no data is attached.
        return RouteResult.of(RouteStatus.INTERCEPTED, "intercept");
    }

    @Override
    public Fragment getFragment() {
        return source instanceof Fragment ? (Fragment) source : null;
    }

    @Override
    public RouteResult proceed() {
        // An interceptor must call setResult before the list drains; a null result turns SUCCEED
        // into FAILED, while the message stays SUCCEED.
        if (interceptors.isEmpty()) {
            RouteResult routeResult = RouteResult.of(RouteStatus.SUCCEED, "SUCCEED");
            if (result != null) {
                routeResult.setData(result);
            } else {
                routeResult.setStatus(RouteStatus.FAILED);
            }
            return routeResult;
        }
        return interceptors.remove(0).intercept(this);
    }

    @Override
    public Object getSource() {
        return source;
    }

    public List<Interceptor2> getInterceptors() {
        return interceptors;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public Context getContext() {
        if (source instanceof Context) {
            return (Context) source;
        } else if (source instanceof Fragment) {
            // API 23 and up reads the Fragment's context, older levels its Activity; a source that
            // is neither a Context nor a Fragment gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ((Fragment) source).getContext();
            } else {
                return ((Fragment) source).getActivity();
            }
        }
        return null;
    }

    @Override
    public RouteRequest getRequest() {
        return request;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }


    public void setResult(Object result) {
        this.result = result;
    }
}
