package com.dortemex.paysdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers of the pay SDK.
 */
public class WLStrUtil {

    /** Whether the text has a character other than white space. */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** The text, or "" for null. */
    public static String parseEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The number in the text, 0 where there is none. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether the whole text (trimmed) is a long number. */
    public static boolean isLong(String text) {
        if (text == null) {
            return false;
        }
        try {
            Long.parseLong(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The number in the text, 0 where there is none. */
    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The name=value pairs of a query ("a=1&b=2", a leading '&' or '?' is skipped), in order. */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("[&?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /** Sets the value of the query parameter name in the url, as it is given (null as ""). */
    public static String replaceStringWithReg(String url, String name, String value) {
        if (url == null || name == null) {
            return url;
        }
        Pattern pattern = Pattern.compile("(" + Pattern.quote(name) + "=)[^&]*");
        Matcher matcher = pattern.matcher(url);
        return matcher.replaceAll("$1" + Matcher.quoteReplacement(value == null ? "" : value));
    }
}
