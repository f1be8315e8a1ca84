/*
 * Holds a Context and a WifiManager and, when executed as an Invocable, passes both to
 * InfoBridge.fetchWifiContext. create takes the context first, and the constructor stores both in
 * final fields, so each instance is bound to one pair.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.telriren.android.async.executor.task.Invocable;

final class WifiContextSupplier implements Invocable {

    private final WifiManager wifiManager;
    private final Context appContext;

    private WifiContextSupplier(Context appContext1, WifiManager wm1) {
        this.wifiManager = wm1;
        this.appContext = appContext1;
    }

    public static WifiContextSupplier create(Context appContext1, WifiManager wm1) {
        return new WifiContextSupplier(appContext1, wm1);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchWifiContext(this.appContext, this.wifiManager);
    }
}
