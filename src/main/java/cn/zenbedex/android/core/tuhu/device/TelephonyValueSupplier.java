package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.telephony.TelephonyManager;

final class TelephonyValueSupplier implements ThrowingSupplier {
    private final Context context;
    private final TelephonyManager telephonyManager;

    private TelephonyValueSupplier(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    static TelephonyValueSupplier create(Context context, TelephonyManager telephonyManager) {
        return new TelephonyValueSupplier(context, telephonyManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getTelephonyInfo(context, telephonyManager);
    }
}
