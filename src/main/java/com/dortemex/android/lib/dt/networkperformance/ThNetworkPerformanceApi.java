/*
 * Package-private holder of the performance report URL: the shared host plus the monitor path.
 */
package com.dortemex.android.lib.dt.networkperformance;

import com.dortemex.android.lib.dt.core.network.Api;

class ThNetworkPerformanceApi {
    public static String API_NETWORK_PREFORMANCE_REPORT = Api.HOST + "/log-report/api/monitor";
}
