/*
 * Captures a Context together with a ConnectivityManager and a WifiManager, and on each get()
 * passes all three to DeviceInfoCollector.getConnectionInfo, so connection details are gathered
 * only when the supplier runs.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NetworkSupplier implements ThrowingSupplier {
    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    /**
     * Create network supplier.
     *
     * @param context             the context
     * @param connectivityManager the connectivity manager
     * @param wifiManager         the wifi manager
     * @return the network supplier
     */
    static NetworkSupplier create(Context context,
                                  ConnectivityManager connectivityManager,
                                  WifiManager wifiManager) {
        // The managers are stored exactly as given; this factory obtains none itself, so the
        // caller decides which system services are queried.
        return new NetworkSupplier(context, connectivityManager, wifiManager);
    }

    private NetworkSupplier(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    @Override
    public Object get() {
        // Argument order matters: context, then connectivity, then wifi, matching the
        // getConnectionInfo parameters.
        return DeviceInfoCollector.getConnectionInfo(context, connectivityManager, wifiManager);
    }
}
