/*
 * Wraps a connectivity query as a Collector.ThrowingSupplier: create captures a Context and a
 * ConnectivityManager, and get forwards both to DeviceInfoCollector.getConnectivityInfo on every
 * call.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.net.ConnectivityManager;

final class ConnectivitySupplier implements Collector.ThrowingSupplier {
    /**
     * Both fields are final and set once, so every get call queries with the same pair.
     */
    private final Context context;
    private final ConnectivityManager connectivityManager;

    private ConnectivitySupplier(Context context, ConnectivityManager connectivityManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    static ConnectivitySupplier create(Context context, ConnectivityManager connectivityManager) {
        return new ConnectivitySupplier(context, connectivityManager);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getConnectivityInfo(this.context, this.connectivityManager);
    }
}
