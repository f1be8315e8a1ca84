/*
 * String helpers that treat null, empty, whitespace-only input and the text null in any case as
 * blank, plus a builder for URL query strings.
 */
package app.util6;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class StringUtils {
    public static String nullToEmpty(String src) {
        return isBlank(src) ? "" : src;
    }

    public static boolean isBlank(String src) {
        return TextUtils.isEmpty(src) || src.trim().equals("") || "null".equalsIgnoreCase(src);
    }


    /**
     * Keys are appended raw and values percent-encoded with Uri.encode after String.valueOf, so
     * {a=1, b=x y} gives a=1&b=x%20y, in keySet order.
     */
    public static String buildQueryString(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        for(String key : params.keySet()) {
            builder.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key)))).append("&");
        }
        if (builder.length() == 0) {
            return "";
        }
        // drop the trailing "&"
        return builder.substring(0, builder.length() - 1);
    }
}
