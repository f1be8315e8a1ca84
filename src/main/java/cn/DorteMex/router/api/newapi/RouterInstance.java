/*
 * Concrete router, one per thread, that turns the current request into an Intent and launches it.
 * buildIntent runs four processors through a fresh InterceptorChain in a fixed order, reports the
 * outcome to the request's callback, and yields the Intent only on success. The start methods then
 * choose between a plain start and a start for result based on the request code, pass the
 * request's options, and apply transition animations when configured.
 */
package cn.dortemex.router.api.newapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dortemex.router.api.newapi.chain.AttrsProcessor;
import cn.dortemex.router.api.newapi.chain.CheckWhiteListProcessor;
import cn.dortemex.router.api.newapi.chain.GlobalInterceptorProcessor;
import cn.dortemex.router.api.newapi.chain.IntentProcessor;

import java.util.Collections;
import java.util.LinkedList;

final class RouterInstance extends BaseRouter {

    /**
     * A ThreadLocal gives each thread its own router, so the request field set by the builder
     * calls is shared by every route built on that thread.
     */
    private final static ThreadLocal<RouterInstance> instances = new ThreadLocal<RouterInstance>() {
        @Override
        protected RouterInstance initialValue() {
            return new RouterInstance();
        }
    };
    /**
     * The processors are created once per router and reused for every route built on its thread.
     */
    private final IntentProcessor intentProcessor = new IntentProcessor();
    private final AttrsProcessor attrsProcessor = new AttrsProcessor();
    private final CheckWhiteListProcessor whiteListProcessor = new CheckWhiteListProcessor();
    private final GlobalInterceptorProcessor globalProcessor = new GlobalInterceptorProcessor();

    static RouterInstance getInstance() {
        return instances.get();
    }

    private RouterInstance() {
        // nothing
    }

    @Override
    public Object resolve(Object data) {
        return null;
    }

    @Override
    public Intent buildIntent(Object host) {
        LinkedList<RouteInterceptor> serverInterceptor = new LinkedList<>();
        // The order fixed here is the order the chain runs them in; a new list is built each time
        // because the chain removes entries as it runs.
        Collections.addAll(serverInterceptor, intentProcessor, whiteListProcessor, attrsProcessor, globalProcessor);
        InterceptorChain chain = new InterceptorChain(host, request, serverInterceptor);
        RouteResponse response = chain.proceed();
        dispatchCallback(response);
        // The callback is notified before the status is checked, so it hears about failures and
        // interceptions as well as successes.
        return response.getStatus() == RouteStatus.SUCCEED ? (Intent) response.getData() : null;
    }

    @Override
    public void startFromContext(Context context) {
        Intent intent = buildIntent(context);
        if (intent != null && context != null) {
            Bundle options = request.getOptions();
            // A negative request code, or a non-activity context, means no result is expected.
            if (request.getRequestCode() < 0 || !(context instanceof Activity)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, options);
                } else {
                    context.startActivity(intent);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((Activity) context).startActivityForResult(intent, request.getRequestCode(), options);
                } else {
                    ((Activity) context).startActivityForResult(intent, request.getRequestCode());
                }
            }
            // Animations apply only when both resources are zero or greater, and only from an
            // Activity, since overridePendingTransition belongs to it.
            if (context instanceof Activity && request.getEnterAnim() >= 0 && request.getExitAnim() >= 0) {
                ((Activity) context).overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
            }
        }
    }

    @Override
    public void startFromFragment(Fragment fragment) {
        // Unlike the Context path, a fragment can always start for result, so only the request
        // code decides; a null intent launches nothing.
        Intent intent = buildIntent(fragment);
        if (intent != null) {
            Bundle options = request.getOptions();
            if (request.getRequestCode() < 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivity(intent, options);
                } else {
                    fragment.startActivity(intent);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, request.getRequestCode(), options);
                } else {
                    fragment.startActivityForResult(intent, request.getRequestCode());
                }
            }
            if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0) {
                // A detached fragment has no activity, so the transition is skipped.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
                }
            }
        }
    }

    // 将处理结果回调给请求方
    private void dispatchCallback(RouteResponse response) {
        if (response.getStatus() != RouteStatus.SUCCEED) {
            String message = response.getMessage();
        }
        // The callback receives the status, the request URI and the response message; without a
        // callback nothing is reported.
        if (request.getCallback() != null) {
            request.getCallback().callback(response.getStatus(), request.getUri(), response.getMessage());
        }
    }

}
