/*
 * Holds the crash, crash-file and app-start report URLs, each formed by appending a fixed path to
 * the shared host.
 */
package com.dortemex.android.lib.dt.crash.network;

import com.dortemex.android.lib.dt.core.network.Api;

public class ThCrashApi {
    public static String API_EXCEPTION = Api.HOST + "/log-report/app/occur-error";
    public static String API_EXCEPTION_FILE = Api.HOST + "/log-report/app/occur-error-file";
    public static String API_APP_START = Api.HOST + "/log-report/app/start";
}
