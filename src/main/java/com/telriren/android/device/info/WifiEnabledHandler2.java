package com.telriren.android.device.info;

import android.net.wifi.WifiManager;

import com.telriren.android.shell.inter.InvokeHandler;

class WifiEnabledHandler2 implements InvokeHandler {
    public final WifiManager wifiManager;

    public WifiEnabledHandler2(WifiManager manager) {
        this.wifiManager = manager;
    }

    public Boolean queryWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }


    @Override
    public Object invoke() {
        return queryWifiEnabled();
    }

}
