/*
 * Binds a Context and a WifiManager at create time so that DeviceInfoCollector.getWifiInfo can run
 * later through the ThrowingSupplier interface.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class WifiValueSupplier implements ThrowingSupplier {

    private final WifiManager wifiManager;
    private final Context context;

    private WifiValueSupplier(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    static WifiValueSupplier create(Context context, WifiManager wifiManager) {
        return new WifiValueSupplier(context, wifiManager);
    }

    @Override
    public Object get() {
        // The collector runs again on every call, and nothing is cached between calls.
        Object data = DeviceInfoCollector.getWifiInfo(context, wifiManager);
        return data;
    }
}
