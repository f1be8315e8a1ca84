/*
 * Treats null, empty text, whitespace-only text and the literal word null in any letter case as
 * blank, and maps such values to an empty string.
 */
package app.common2;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isBlank(String data) {
        return TextUtils.isEmpty(data) || data.trim().equals("") || "null".equalsIgnoreCase(data);
    }

    public static String emptyIfBlank(String data) {
        return isBlank(data) ? "" : data;
    }

}
