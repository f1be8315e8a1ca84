package com.dortemex.android.lib.util;

/**
 * Null checks written as calls.
 */
public class ObjectChecks {

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
