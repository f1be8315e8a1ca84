/*
 * Pulls one query parameter's value out of a URL string by text search.
 */
package cn.DorteMex.Activity.home.util;

import android.text.TextUtils;

public class RouteUrlUtil {
    public static String getQueryValue(String url, String key) {
        if (!TextUtils.isEmpty(url)) {
            int keyLength = (key + "=").length();
            int keyIndex = url.indexOf(key + "=");
            // For url "a?id=5&x=1" and key "id", keyIndex is 2 and keyLength 3, so value is
            // "5&x=1" and "5" is returned. A key found at index 0, or an empty trailing value,
            // gives null.
            if (keyIndex > 0 && keyIndex + keyLength < url.length()) {
                String value = url.substring(keyIndex + keyLength);
                int contact = value.indexOf("&");
                if (contact < 0) {
                    return value;
                } else {
                    return value.substring(0, contact);
                }
            }
        }
        return null;
    }
}
