/*
 * Binds a Context and a TelephonyManager at creation so that SIM details can be fetched later
 * through ThrowingSupplier. Each get call passes both to DeviceInfoCollector.getSimInfo.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class SimInfoSupplier implements ThrowingSupplier {
    private final Context context;
    private final TelephonyManager telephonyManager;

    private SimInfoSupplier(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    /**
     * Neither argument is checked here, so a null goes through to DeviceInfoCollector only when
     * get runs.
     */
    static SimInfoSupplier create(Context context, TelephonyManager telephonyManager) {
        return new SimInfoSupplier(context, telephonyManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSimInfo(this.context, this.telephonyManager);
    }
}
