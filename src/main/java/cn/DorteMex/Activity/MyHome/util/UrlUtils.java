package cn.DorteMex.Activity.MyHome.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads query parameters of the route urls that the home entities carry (e.g. the pid of
 * "/product?pid=...").
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** the decoded value of the query parameter name, or null when the url or the parameter is absent */
    public static String getQueryParameter(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(name);
    }

    public static String getParameter(String url, String name) {
        return getQueryParameter(url, name);
    }
}
