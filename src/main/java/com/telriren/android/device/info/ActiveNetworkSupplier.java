package com.telriren.android.device.info;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class ActiveNetworkSupplier implements InvokeHandler {
    public final ConnectivityManager connectivityManager;

    public ActiveNetworkSupplier(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public NetworkInfo getActiveNetworkInfo() {
        return this.connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public Object invoke() {
         return getActiveNetworkInfo();
        
    }
}
