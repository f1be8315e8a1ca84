package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiValueSupplier implements ThrowingSupplier {
    private final Context context;
    private final WifiManager wifiManager;
    private WifiValueSupplier(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    static WifiValueSupplier create(Context context, WifiManager wifiManager) {
        return new WifiValueSupplier(context, wifiManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWifiMacInfo(context, wifiManager);
    }
}
