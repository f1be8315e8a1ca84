package com.dortemex.android.lib.prism.report;

import android.util.Log;

/**
 * Prism 上报模块的日志，统一加 "Prism-" 前缀，方便按模块过滤。
 */
public final class PrismMonitorLog {

    private static final String PREFIX = "Prism-";

    private PrismMonitorLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, PrismStringUtil.getStrNotNull(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, PrismStringUtil.getStrNotNull(msg));
    }
}
