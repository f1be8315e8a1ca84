/*
 * InvokeHandler reporting whether Wi-Fi is enabled on the held WifiManager, read on each call and
 * boxed to a Boolean so that invoke can return it as an Object.
 */
package com.telriren.android.device.info;

import android.net.wifi.WifiManager;

import com.telriren.android.shell.inter.InvokeHandler;

class WifiEnabledHandler implements InvokeHandler {
    public final WifiManager wifiManager;

    public WifiEnabledHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public Boolean isEnabled() {
        return wifiManager.isWifiEnabled();
    }

    @Override
    public Object invoke() {
        return isEnabled();
    }
}
