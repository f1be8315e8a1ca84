package com.dortemex.android.lib.dt.oom;

import com.dortemex.android.lib.dt.core.network.Api;

/**
 * Endpoints of the memory monitor and of the monitoring config, on the report host. Built once,
 * when the class loads, so Api.initApi must have run before.
 */
public class ThOOMApi {
    public static String API_CONFIG = Api.HOST + "/log-report/app/config";
    public static String API_MEMORY_FILE = Api.HOST + "/log-report/app/occur-memory-file";
}
