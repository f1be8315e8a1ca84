package com.dortemex.android.lib.dt.core.util;

import java.util.UUID;

/**
 * One trace session id per process start, attached to every report so they can be joined.
 */
public class TraceSessionManager {
    private static String traceSessionId;

    public static synchronized void initialize() {
        traceSessionId = UUID.randomUUID().toString();
    }

    public static synchronized String getTraceSessionId() {
        if (traceSessionId == null) {
            initialize();
        }
        return traceSessionId;
    }
}
