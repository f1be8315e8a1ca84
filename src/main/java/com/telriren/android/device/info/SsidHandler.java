package com.telriren.android.device.info;

import android.net.wifi.WifiInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class SsidHandler implements InvokeHandler {
    public final WifiInfo info;
    public SsidHandler(WifiInfo info) { this.info = info; }
    public String getSsid() { return info.getSSID(); }
    @Override
    public Object invoke() { return getSsid(); }
}
