package com.dortemex.android.lib.util;

import java.util.Collection;
import java.util.Map;

/**
 * Value checks of the monitoring code.
 */
public class DateFormatHelper {

    /**
     * @return false for null, an empty text, an empty collection or an empty map; true otherwise
     */
    public static boolean isValid(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        return true;
    }
}
