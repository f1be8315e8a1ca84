/*
 * Bundles a Context with a ConnectivityManager into an Invocable task; execute hands both to
 * InfoBridge.queryConnectivity and returns its result unchanged.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telriren.android.async.executor.task.Invocable;

final class ConnectivityProbe implements Invocable {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    /**
     * Instances come only from the static of factory, since the constructor is private.
     */
    private ConnectivityProbe(Context context, ConnectivityManager cm) {
        this.context = context;
        this.connectivityManager = cm;
    }

    public static ConnectivityProbe of(Context context, ConnectivityManager cm) {
        return new ConnectivityProbe(context, cm);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryConnectivity(this.context, this.connectivityManager);
    }
}
