package com.alipay.sdk.m.util;

/**
 * String checks of the log and storage helpers.
 */
public class TextUtil {
    /** True for null or a string of length 0. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
