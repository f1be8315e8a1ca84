package com.tencent.matrix.trace;

import com.tencent.matrix.trace.config.TraceConfig;

/**
 * Stand-in for Tencent Matrix's TracePlugin: no trace engine here: the plugin never starts or reports.
 */
public class TracePlugin {

    public TracePlugin(TraceConfig config) {
    }

    public void start() {
    }

    public void stop() {
    }
}
