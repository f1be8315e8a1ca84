package cn.dortemex.router.api;

import android.net.Uri;

import java.util.Collections;
import java.util.Set;

/**
 * Null- and opaque-safe helpers for reading the query of a route uri.
 */
public final class RouterUriUtil {

    private RouterUriUtil() {
    }

    /**
     * Returns a hierarchical uri whose query can be read: null gives Uri.EMPTY, an opaque uri
     * (scheme:path?query without slashes) is re-parsed as scheme:///path?query.
     */
    public static Uri cleanUri(Uri uri) {
        if (uri == null) {
            return Uri.EMPTY;
        }
        if (uri.isOpaque() && uri.getScheme() != null) {
            return Uri.parse(uri.getScheme() + ":///" + uri.getEncodedSchemeSpecificPart());
        }
        return uri;
    }

    /**
     * The query parameter names, or an empty set for null or opaque uris (where
     * Uri.getQueryParameterNames would throw).
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return Collections.emptySet();
        }
        return uri.getQueryParameterNames();
    }
}
