package cn.dortemex.router.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * One route of the RouteMapper table: a path, the screen it opens and the options that turn the
 * url's query into the screen's extras.
 */
public class RouteEntry {

    private final String path;
    private final Class<?> targetClass;
    private final RouteOptions options;

    public RouteEntry(String path, Class<?> targetClass, RouteOptions options) {
        this.path = UrlMatcher.normalize(path);
        this.targetClass = targetClass;
        this.options = options == null ? new RouteOptions() : options;
    }

    /** The route key that the screen gets as "ru_key": the path it was registered under. */
    public String getKey() {
        return path;
    }

    public String getPath() {
        return path;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public RouteOptions getOptions() {
        return options;
    }

    public boolean matches(UrlMatcher matcher) {
        return matcher != null && matcher.matches(path);
    }

    /** The query parameters of the url as extras, renamed and typed by the options. */
    public Bundle parseParams(Uri uri) {
        Bundle bundle = new Bundle();
        if (uri == null || uri.isOpaque()) {
            return bundle;
        }
        for (String name : uri.getQueryParameterNames()) {
            options.putParam(bundle, name, uri.getQueryParameter(name));
        }
        return bundle;
    }

    /** Whether the extras hold every parameter that the screen expects. */
    public boolean checkRequired(Bundle extras) {
        return options.hasRequired(extras);
    }

    public Intent createIntent(Context context) {
        return new Intent(context, targetClass);
    }
}
