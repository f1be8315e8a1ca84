package com.kwai.koom.javaoom.monitor;

/**
 * Stand-in for KOOM OOM monitor's OOMMonitor: no heap monitoring here: the monitor never starts or reports.
 */
public class OOMMonitor {
    public static final OOMMonitor INSTANCE = new OOMMonitor();

    public void startLoop(boolean clearQueue, boolean postAtFront, long delayMillis) {
    }
}
