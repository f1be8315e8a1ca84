/*
 * Process-wide mutable static settings: two exception filter strings and a flag, unset until
 * assigned.
 */
package com.dortemex.android.lib.dt.core.util;

/**
 * DT常量
 */
public final class DTConstant {

    public static String mExceptionFilter;

    public static String mExceptionRegularFilter;

    public static boolean isChangeToCustom = false;
}
