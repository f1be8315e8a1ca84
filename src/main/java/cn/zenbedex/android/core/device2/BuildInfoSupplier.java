/*
 * Holds one Context so that build details can be fetched later through the ThrowingSupplier
 * interface. Each get call passes that stored context to DeviceInfoCollector.getBuildInfo.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class BuildInfoSupplier implements ThrowingSupplier {
    private Context context;

    private BuildInfoSupplier(Context context) {
        this.context = context;
    }

    public static BuildInfoSupplier create(Context context) {
        return new BuildInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBuildInfo(this.context);
    }
}
