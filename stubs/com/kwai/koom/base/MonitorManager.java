package com.kwai.koom.base;

/**
 * Stand-in for KOOM OOM monitor's MonitorManager: no heap monitoring here: the monitor never starts or reports. The project calls addMonitorConfig by its minified name a().
 */
public class MonitorManager {
    /** addMonitorConfig */
    public static void a(Object config) {
    }
}
