/*
 * InvokeHandler that returns the current WifiInfo from the held WifiManager on each invoke;
 * fetchConnectionInfo makes the same call with its concrete return type.
 */
package com.telriren.android.device.info;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.shell.inter.InvokeHandler;

class WifiConnectionHandler implements InvokeHandler {
    public final WifiManager wifiManager;

    public WifiConnectionHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public WifiInfo fetchConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public Object invoke() {
        return fetchConnectionInfo();
    }
}
