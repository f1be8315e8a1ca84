/*
 * Defers a device-info lookup: create() binds a Context, and each later get() asks
 * DeviceInfoCollector.getDeviceInfo for that context's result.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextBoundSupplier implements Collector.ThrowingSupplier {
    private Context context;

    private ContextBoundSupplier(Context context) {
        this.context = context;
    }

    public static ContextBoundSupplier create(Context context) {
        return new ContextBoundSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getDeviceInfo(context);
    }
}
