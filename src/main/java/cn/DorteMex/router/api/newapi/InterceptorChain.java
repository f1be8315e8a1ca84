/*
 * Runs a list of route interceptors one at a time, each taking the head of the list and deciding
 * whether to call proceed again or stop. Interceptors share the host, the request, the target
 * class and a result slot on the chain; once the list is exhausted the result becomes the response
 * data. Because entries are removed as they run, a chain instance can be walked only once and
 * needs a mutable list.
 */
package cn.dortemex.router.api.newapi;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 拦截器链的实现类
 */
public final class InterceptorChain implements RouteInterceptor.Chain {

    private final Object host;
    private final RouteRequest request;
    private final List<RouteInterceptor> interceptors;
    private Class<?> targetClass;
    private Object result;

    public InterceptorChain(Object host, RouteRequest request, List<RouteInterceptor> interceptors) {
        this.host = host;
        this.request = request;
        this.interceptors = interceptors;
    }

    public void setTargetClass(Class<?> targetClass){
        this.targetClass = targetClass;
    }

    @Override
    public Object getHost() {
        return host;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public List<RouteInterceptor> getInterceptors() {
        return interceptors;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public RouteRequest getRequest() {
        return request;
    }

    @Override
    public Context getContext() {
        if (host instanceof Context) {
            return (Context) host;
        } else if (host instanceof Fragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ((Fragment) host).getContext();
            }
            return ((Fragment) host).getActivity();
        }
        return null;
    }

    @Override
    public Fragment getFragment() {
        if (host instanceof Fragment) {
            return (Fragment) host;
        }
        return null;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public RouteResponse proceed() {
        // With no interceptors left, the response reports success only if some interceptor stored
        // a result; otherwise it is downgraded to FAILED while the message still reads SUCCEED.
        if (interceptors.isEmpty()) {
            RouteResponse response = RouteResponse.create(RouteStatus.SUCCEED, "SUCCEED");
            if (result != null) {
                response.setData(result);
            } else {
                response.setStatus(RouteStatus.FAILED);
            }
            return response;
        }
        // Removing rather than indexing advances the chain; an interceptor that returns without
        // calling proceed keeps the remaining ones from running.
        RouteInterceptor interceptor = interceptors.remove(0);
        return interceptor.intercept(this);
    }

    @Override
    public RouteResponse intercept() {
        return RouteResponse.create(RouteStatus.INTERCEPTED, "intercept");
    }
}
