/*
 * Defers InfoBridge.fetchNetworkInfo behind the Invocable interface, holding the Context passed to
 * create until execute runs and then passing it to the bridge.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class NetworkInfoSupplier implements Invocable {

    private final Context appContext;

    private NetworkInfoSupplier(Context context) {
        this.appContext = context;
    }

    public static NetworkInfoSupplier create(Context context) {
        return new NetworkInfoSupplier(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchNetworkInfo(this.appContext);
    }
}
