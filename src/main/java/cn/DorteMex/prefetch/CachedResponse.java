package cn.DorteMex.prefetch;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Builds the request parameters of one route's prefetch from the route's arguments, so the request
 * can be sent before the page reads them. Registered per route path (PrefetchRouteRegistry).
 */
public interface CachedResponse {

    /**
     * @param context context of the route
     * @param bundle  arguments of the route
     * @param urlPath complete route url
     * @return the request parameters
     */
    JSONObject buildParams(Context context, Bundle bundle, String urlPath);
}
