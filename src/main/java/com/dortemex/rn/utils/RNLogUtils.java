/*
 * Provides a debug log method whose body is empty, so calls have no effect.
 */
package com.dortemex.rn.utils;

public class RNLogUtils {

    public static void dLog(String tag, String msg) {
    }
}
