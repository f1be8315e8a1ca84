package com.dortemex.android.lib.dt.crash;

import android.text.TextUtils;

/**
 * The built-in crash types; their values are the "Crash type" names the crash files carry.
 * A custom exception type may not use one of these values.
 */
public enum CrashTypeEnum {
    JAVA("java"),
    NATIVE("native"),
    ANR("anr"),
    FLUTTER("flutter");

    private final String value;

    CrashTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * @return true when type is the value of one of the built-in crash types
     */
    public static boolean isIncluded(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        for (CrashTypeEnum crashType : values()) {
            if (crashType.value.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }
}
