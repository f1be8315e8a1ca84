/*
 * Callback that receives one tracking event as a JSON string.
 */
package com.dortemex.paysdk.monitor;

public interface MonitorCallback {
    public void track(String json);
}
