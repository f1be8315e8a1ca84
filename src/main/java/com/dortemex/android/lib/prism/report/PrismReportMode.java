package com.dortemex.android.lib.prism.report;

/**
 * How Prism reports: LIVE builds the reporter, sends and fetches the remote config; OFF builds
 * nothing and sends nothing.
 */
public enum PrismReportMode {
    LIVE,
    OFF
}
