/*
 * Turns the current request into an Intent and launches it. buildIntent runs a new RouteChain over
 * the five interceptor fields in a fixed order, reports the outcome to the degrade handler and the
 * request's callback, and yields the Intent only on SUCCEED. startActivity and startFragment then
 * add extras, choose a plain or for-result start, and apply transitions. Each thread reuses one
 * builder, so its request field and interceptors carry over between routes on that thread.
 */
package app.router3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.router.interceptor3.ActivityClassInterceptor;
import app.router.interceptor3.ActivityNavigationInterceptor;
import app.router.interceptor3.IntentExtrasInterceptor;
import app.router.interceptor3.PassThroughInterceptor;
import app.router.interceptor3.PrivacyFilterInterceptor;

import cn.dortemex.router.api.R;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class TuhuRouteBuilder extends AbstractRouteBuilder {

    public final ActivityNavigationInterceptor routeMatcher = new ActivityNavigationInterceptor();

    public final IntentExtrasInterceptor paramsInterceptor = new IntentExtrasInterceptor();

    public final ActivityClassInterceptor fragmentInterceptor = new ActivityClassInterceptor();

    public final PrivacyFilterInterceptor callbackInterceptor = new PrivacyFilterInterceptor();

    public final PassThroughInterceptor resultInterceptor = new PassThroughInterceptor();


    /**
     * Each thread lazily gets its own builder; a second from() on the same thread replaces the
     * request of any route not yet launched.
     */
    public static final ThreadLocal<TuhuRouteBuilder> INSTANCE = new ThreadLocal<TuhuRouteBuilder>() {
        @Override
        public TuhuRouteBuilder initialValue() {
            return new TuhuRouteBuilder();
        }
    };

    public static TuhuRouteBuilder getInstance() {
        return INSTANCE.get();
    }


    @Override
    public void startFragment(Fragment fragment) {
        // A null Intent means the chain did not succeed; nothing launches, though buildIntent has
        // already notified the callback.
        Intent intent = buildIntent(fragment);
        if (intent != null) {
            Bundle options = request.getOptions();
            intent.putExtra("origin_uri", request.getUri());
            // A negative request code means a plain start; zero or more starts for a result.
            if (request.getRequestCode() < 0) {
                fragment.startActivity(intent, options);
            } else {
                fragment.startActivityForResult(intent, request.getRequestCode(), options);
            }
            // The transition runs only with both ids at zero or more and an attached Activity;
            // applyAnimation may then set the layer transition too.
            if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0 && fragment.getActivity() != null) {
                fragment.getActivity().overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
            }
            applyAnimation(intent, fragment.getActivity());
        }
    }

    @Override
    public void startActivity(Context context) {
        Intent intent = buildIntent(context);
        if (intent != null && context != null) {
            // A non-Activity Context gets FLAG_ACTIVITY_NEW_TASK, which Android requires there,
            // and it always takes a plain start below, since only an Activity can start for a
            // result.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Bundle options = request.getOptions();
            intent.putExtra("origin_uri", request.getUri());
            // Keeps a start time already put on the Intent; otherwise it stamps the current time.
            if (!intent.hasExtra("ttiStartTime")) {
                intent.putExtra("ttiStartTime", System.currentTimeMillis());
            }
            if (request.getRequestCode() < 0 || !(context instanceof Activity)) {
                context.startActivity(intent, options);
            } else {
                ((Activity) context).startActivityForResult(intent, request.getRequestCode(), options);
            }
            if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0 && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
            }
            applyAnimation(intent, context instanceof Activity ? (Activity) context : null);
        }
    }

    @Override
    public Object resolve(Object source) {
        return null;
    }

    @Override
    public Intent buildIntent(Object source) {
        // Builds a fresh LinkedList on each call, because RouteChain.proceed removes each
        // interceptor as it runs it.
        List<Interceptor2> interceptors = new LinkedList<>();
        Collections.addAll(interceptors, routeMatcher, fragmentInterceptor, paramsInterceptor, resultInterceptor, callbackInterceptor);
        RouteChain chain = new RouteChain(source, request, interceptors);
        RouteResult result = chain.proceed();
        // Runs for every outcome, success included.
        notifyCallbacks(chain.getContext(), chain.getRequest(), result);
        // Any status but SUCCEED gives null, for example INTERCEPTED from interrupt.
        return result.getStatus() == RouteStatus.SUCCEED ? (Intent) result.getData() : null;
    }

    @Override
    public Uri getUri() {
        // Null until from or withRequest has installed a request.
        if (request == null) {
            return null;
        } else {
            return request.getUri();
        }
    }

    /**
     * 辅助方法提供降级功能
     *
     * @param context 当前使用的context
     * @param result  相应的状态
     */
    public final void notifyCallbacks(Context context, RouteRequest request, RouteResult result) {
        // The degrade handler hears only NOT_FOUND_ACTIVITY, NOT_FOUND_REQUIRED_PARAMS and
        // INTERCEPTED_DECLAIR, and only when one is registered; the request's callback, if set,
        // hears every non-null result.
        if (result != null) {
            if ((result.getStatus() == RouteStatus.NOT_FOUND_ACTIVITY || result.getStatus() == RouteStatus.NOT_FOUND_REQUIRED_PARAMS || result
                    .getStatus() ==
                            RouteStatus.INTERCEPTED_DECLAIR)
                    && Router2.getDegradeHandler() != null) {
                Router2.getDegradeHandler().onDegrade(context, result.getStatus(), request.getUri(), result.getMessage());
            }
            if (request.getCallback() != null) {
                request.getCallback().callback(result.getStatus(), request.getUri(), result.getMessage());
            }
        }
    }


    /**
     * 页面切换动画
     */
    public final void applyAnimation(Intent intent, Activity activity) {
        if (intent != null && activity != null) {
            // The two extras must be the strings "1" and "layer"; a missing extra reads as null,
            // which matches neither.
            if (intent.hasExtra("isAnimation") && TextUtils.equals(intent.getStringExtra("isAnimation"), "1") && intent
                    .hasExtra("listStyle") &&
                    TextUtils.equals(intent.getStringExtra("listStyle"), "layer")) {
                activity.overridePendingTransition(
                        R.anim.actionsheet_dialog_layer_in,
                        R.anim.actionsheet_dialog_layer_out);
            }
        }
    }

    public TuhuRouteBuilder() {

    }
}
