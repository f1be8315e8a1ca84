/*
 * Runs a list of RouterInterceptors in order for one RouteRequest and host. Each proceed call
 * removes the head interceptor and invokes it with this same chain. An interceptor continues by
 * calling proceed, and stops early by returning interrupt or any other response. When the list is
 * exhausted, the response reflects whatever an interceptor stored with setResult. getContext and
 * getFragment derive from the host, which may be a Context or a Fragment.
 */
package cn.dortemex.router.api.newapi;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class RealInterceptorChain implements RouterInterceptor.InterceptorChain {
    private final List<RouterInterceptor> interceptors;
    private final RouteRequest request;

    private final Object host;
    private Class<?> targetClass;
    /**
     * Set by an interceptor and read only when the list runs out. A null value there turns the
     * response into FAILED.
     */
    private Object result;

    public RealInterceptorChain(Object host, RouteRequest request, List<RouterInterceptor> interceptors) {
        this.host = host;
        this.request = request;
        this.interceptors = interceptors;
    }

    public List<RouterInterceptor> getInterceptors() {
        return interceptors;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Object getResult() {
        return result;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public Context getContext() {
        if (host instanceof Context) {
            return (Context) host;
        }
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            // On API 23 and up this uses getContext, below that the hosting activity. Either can
            // be null while the fragment is detached.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? fragment.getContext() : fragment.getActivity();

        }
        // Any other host type, or a null host, has no Context.
        return null;
    }

    @Override
    public RouteRequest getRequest() {
        return request;
    }

    @Override
    public Object getHost() {
        return host;
    }

    @Override
    public Fragment getFragment() {
        if(host instanceof Fragment){
            return (Fragment) host;
        }
        return null;
    }

    @Override
    public RouterResponse proceed() {
        RouterResponse response;
        if (interceptors.isEmpty()) {
            response = RouterResponse.of(RouteStatus.SUCCEED, "SUCCEED");
            if (result != null) {
                response.setData(result);
            } else {
                response.setStatus(RouteStatus.FAILED);
            }
        } else {
            // call next Interceptor
            RouterInterceptor next = interceptors.remove(0);
            response = next.intercept(this);
        }
        return response;
    }

    @Override
    public RouterResponse interrupt() {
        return RouterResponse.of(RouteStatus.INTERCEPTED,"intercept");
    }

}
