/*
 * Captures a Context together with its ConnectivityManager and WifiManager, so that execute() can
 * later pass all three to InfoBridge.getNetworkInfo and return its result.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.telriren.android.async.executor.task.Invocable;

final class NetworkInfoHandler implements Invocable {

    /**
     * These fields are not final, but nothing in this class reassigns them after the constructor
     * stores the values given to create.
     */
    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    private NetworkInfoHandler(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    public static NetworkInfoHandler create(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return new NetworkInfoHandler(context, connectivityManager, wifiManager);
    }

    @Override
    public Object execute() {
        return InfoBridge.getNetworkInfo(context, connectivityManager, wifiManager);
    }
}
