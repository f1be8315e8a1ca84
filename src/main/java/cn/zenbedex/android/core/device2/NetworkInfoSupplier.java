/*
 * Binds a Context and a ConnectivityManager at creation so that network details can be fetched
 * later through ThrowingSupplier. Each get call passes both to DeviceInfoCollector.getNetworkInfo.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NetworkInfoSupplier implements ThrowingSupplier {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    private NetworkInfoSupplier(Context context, ConnectivityManager connectivityManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Neither argument is checked here, so a null is only passed along when get runs.
     */
    static NetworkInfoSupplier create(Context context, ConnectivityManager connectivityManager) {
        return new NetworkInfoSupplier(context, connectivityManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getNetworkInfo(this.context, this.connectivityManager);
    }
}
