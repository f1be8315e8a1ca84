/*
 * Holds the two report endpoint URLs, each built from a host constant in Api.
 */
package com.dortemex.android.lib.dt.usability;

import com.dortemex.android.lib.dt.core.network.Api;

class ThUsabilityApi {
  public static String API_USABILITY_REPORT = Api.HOST + "/log-report/app/usability-monitor";
  public static String API_UPGRADE_REPORT =  Api.HOST_UPGRADE +"/api/v1/monitor/event";
}
