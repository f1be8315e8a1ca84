package com.telriren.android.device.info;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.shell.inter.InvokeHandler;

class WifiInfoHandler implements InvokeHandler {
    public final WifiManager manager;
    public WifiInfoHandler(WifiManager manager) { this.manager = manager; }
    public WifiInfo getWifiInfo() { return manager.getConnectionInfo(); }
    @Override
    public Object invoke() { return getWifiInfo(); }
}
