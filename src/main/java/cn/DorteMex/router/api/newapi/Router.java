/*
 * Static entry point for building routes. Each builder call returns the same per-thread
 * RouterInstance with a new request, so one route must be finished before the next is started on
 * that thread. It also holds a static interceptor list and can run an already built chain.
 */
package cn.dortemex.router.api.newapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Router {

    public static final String RU_KEY = "ru_key";

    private static final List<RouteInterceptor> interceptors = new ArrayList<>();

    public static IRouter fromUrl(String url) {
        // Non-empty URLs that lack the fixed scheme prefix get it prepended, so a bare path and a
        // full URL resolve to the same route; null passes through as a null Uri.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("tuhu://")) {
                url = "tuhu://" + url;
            }
        }
        return fromUri(url == null ? null : Uri.parse(url));
    }

    /** Starts building a route to the url, as RouterBuilder.build does. */
    public static RouterBuilder build(String url) {
        return RouterBuilder.build(url);
    }

    public static IRouter fromUri(Uri uri) {
        IRouter router = RouterInstance.getInstance();
        router.fromUri(uri);
        return router;
    }

    public static IRouter fromRequest(RouteRequest request) {
        return RouterInstance.getInstance().withRequest(request);
    }

    public static void addInterceptor(RouteInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public static List<RouteInterceptor> getInterceptors() {
        return interceptors;
    }

    public static void launch(RouteInterceptor.Chain chain) {
        if (chain != null) {
            RouteResponse performRouteResponse = chain.proceed();
            Context mContext = chain.getContext();
            // The response data is cast to Intent, and an activity is launched only when both it
            // and the context are present and the context is an Activity.
            Intent mIntent = (Intent) performRouteResponse.getData();
            if (mIntent != null && mContext != null) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(mIntent, 110);
                }
            }
        }
    }

}
