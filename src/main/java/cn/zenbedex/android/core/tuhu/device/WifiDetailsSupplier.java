package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiDetailsSupplier implements Collector.ThrowingSupplier {
    private final WifiManager wifiManager;
    private final Context context;

    private WifiDetailsSupplier(Context context, WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.context = context;
    }

    public static WifiDetailsSupplier of(Context context, WifiManager wifiManager) {
        return new WifiDetailsSupplier(context, wifiManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWifiDetails(context, wifiManager);
    }
}
