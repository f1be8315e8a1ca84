package cn.dortemex.router.api;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The route path of a url, read once so that every RouteEntry can be tested against it. An app
 * url names its path either after the empty host (tuhu:///home) or as host and path (tuhu://home);
 * both give "/home". A path without a scheme is taken as it is. Web urls (http, https) have no
 * route path: they are opened through the web routes, not matched by their path.
 */
public final class UrlMatcher {

    private final Uri uri;
    private final String path;

    private UrlMatcher(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public static UrlMatcher parse(Uri uri) {
        return new UrlMatcher(uri, routePath(uri));
    }

    public static UrlMatcher parse(String url) {
        return parse(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public Uri getUri() {
        return uri;
    }

    /** The route path, without a trailing slash, or null when the url has none. */
    public String getPath() {
        return path;
    }

    public boolean matches(String routePath) {
        return path != null && routePath != null && path.equals(normalize(routePath));
    }

    static String routePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = uri.getPath();
        if (scheme != null) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                path = "/" + host + (path == null ? "" : path);
            }
        }
        return TextUtils.isEmpty(path) ? null : normalize(path);
    }

    static String normalize(String path) {
        String result = path.startsWith("/") ? path : "/" + path;
        while (result.length() > 1 && result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
