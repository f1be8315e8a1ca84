/*
 * Settings for request reporting: isOn, false by default, gates trackNetwork, and
 * networkMonitorRate starts at 0.2.
 */
package com.dortemex.android.lib.dt.networkperformance;

public class ThNetworkPerformanceConfig {
    public boolean isOn;
    public double networkMonitorRate = 0.2f;
}
