/*
 * Concrete builder that turns the current RouteRequest into an Intent through a fixed interceptor
 * chain, then starts it. getInstance hands out one instance per thread, so successive routes on a
 * thread reuse it and rely on from or setRequest to replace the request. buildIntent runs the
 * chain, reports the outcome to the request's callback and returns an Intent only on SUCCEED.
 * start and startFrom add the origin Uri extra and choose a plain or for-result launch from the
 * request code. They apply transition animations when both values are non-negative.
 */
package cn.dortemex.router.api.newapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dortemex.router.api.newapi.interceptor.ActivityMatchInterceptor;
import cn.dortemex.router.api.newapi.interceptor.FilterInterceptor;
import cn.dortemex.router.api.newapi.interceptor.IntentConfigInterceptor;
import cn.dortemex.router.api.newapi.interceptor.InterceptorLoader;

import java.util.Collections;
import java.util.LinkedList;

final class RouteBuilderImpl extends BaseRouteBuilder {

    /**
     * Per-thread singleton, so calls on different threads never share request state. A route begun
     * on the same thread while another is still being configured replaces that one's request.
     */
    private static final ThreadLocal<RouteBuilderImpl> instance =
            new ThreadLocal<RouteBuilderImpl>() {
                @Override
                protected RouteBuilderImpl initialValue() {
                    return new RouteBuilderImpl();
                }
            };

    private final ActivityMatchInterceptor urlInterceptor = new ActivityMatchInterceptor();
    private final IntentConfigInterceptor activityInterceptor = new IntentConfigInterceptor();
    private final FilterInterceptor fragmentInterceptor = new FilterInterceptor();
    private final InterceptorLoader defaultInterceptor = new InterceptorLoader();

    private RouteBuilderImpl() {
    }

    @Override
    public Intent buildIntent(Object host) {
        // A fresh LinkedList is built on each call, because the chain removes interceptors as it
        // runs.
        LinkedList<RouterInterceptor> chainIntecepts = new LinkedList<>();
        // Fixed order: ActivityMatchInterceptor, FilterInterceptor, IntentConfigInterceptor, then
        // InterceptorLoader.
        RouterInterceptor[] routerIntercepts = new RouterInterceptor[]{this.urlInterceptor, this.fragmentInterceptor, this.activityInterceptor, this.defaultInterceptor};
        Collections.addAll(chainIntecepts, routerIntercepts);
        RouterResponse response = new RealInterceptorChain(host, request, chainIntecepts).proceed();
        // The callback fires for every outcome, success or failure, before the Intent is returned.
        notifyCallback(response);
        // Any status other than SUCCEED, including INTERCEPTED and FAILED, yields null and the
        // caller starts nothing.
        return response.getStatus() == RouteStatus.SUCCEED ? (Intent) response.getData() : null;
    }

    @Override
    public Object resolveResult(Object src) {
        return null;
    }

    private void notifyCallback(RouterResponse response) {
        if (response.getStatus() != RouteStatus.SUCCEED) {
            response.getMessage();
        }
        if (request.getCallback() != null) {
            request.getCallback().callback(response.getStatus(), request.getUri(), response.getMessage());
        }
    }


    static RouteBuilderImpl getInstance() {
        return instance.get();
    }

    @Override
    public void startFrom(Fragment fragment) {
        Intent intent = buildIntent(fragment);
        if (intent != null) {
            Bundle bundle = request.getOptions();
            // Every Intent started here carries the request Uri under origin_uri.
            intent.putExtra("origin_uri",request.getUri());
            // A negative request code means a plain start. Zero or above starts for result through
            // the fragment, so the result returns to it.
            if (request.getRequestCode() < 0) {
                fragment.startActivity(intent, bundle);
            } else {
                fragment.startActivityForResult(intent, request.getRequestCode(), bundle);
            }

            // If either animation value is negative, the override is skipped. It also needs the
            // fragment to still have an activity.
            if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0 && fragment.getActivity() != null) {
                // 转场动画
                fragment.getActivity().overridePendingTransition(request.getEnterAnim(),
                        request.getExitAnim());
            }
        }
    }

    @Override
    public void start(Context context) {
        Intent intent = buildIntent(context);
        if (intent != null && context != null) {
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-activity Context requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Bundle bundle = request.getOptions();
            intent.putExtra("origin_uri",request.getUri());
            // A negative code, or a non-activity context, means a plain start. Otherwise the
            // activity is started for result with that code.
            if (request.getRequestCode() < 0 || !(context instanceof Activity)) {
                // Application or service contexts always land here, even with a request code,
                // since only an Activity can receive a result.
                context.startActivity(intent, bundle);
            } else {
                ((Activity) context).startActivityForResult(intent, request.getRequestCode(), bundle);
            }

            // Only an Activity context gets animations, because overridePendingTransition belongs
            // to Activity.
            if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0 && context instanceof Activity) {
                // 转场动画
                ((Activity) context).overridePendingTransition(request.getEnterAnim(),
                        request.getExitAnim());
            }
        }

    }
}
