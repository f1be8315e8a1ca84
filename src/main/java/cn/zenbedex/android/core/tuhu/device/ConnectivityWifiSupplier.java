/*
 * Defers a network lookup that needs a Context, a ConnectivityManager and a WifiManager: create
 * captures all three, and each get call hands them to DeviceInfoCollector.getNetworkInfo and
 * returns its result.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

final class ConnectivityWifiSupplier implements Collector.ThrowingSupplier {
    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    private ConnectivityWifiSupplier(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    static ConnectivityWifiSupplier create(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return new ConnectivityWifiSupplier(context, connectivityManager, wifiManager);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        // Nothing is null-checked here, so whatever was passed to create reaches getNetworkInfo as
        // is, and the lookup runs again on every call.
        return DeviceInfoCollector.getNetworkInfo(this.context, this.connectivityManager, this.wifiManager);
    }
}
