/*
 * Holds one Context so that running-state details can be fetched later through the
 * ThrowingSupplier interface. Each get call passes that stored context to
 * DeviceInfoCollector.getRunningInfo.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class RunningInfoSupplier implements ThrowingSupplier {
    private final Context context;

    private RunningInfoSupplier(Context context) {
        this.context = context;
    }

    static RunningInfoSupplier create(Context context) {
        return new RunningInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getRunningInfo(this.context);
    }
}
