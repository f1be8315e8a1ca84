/*
 * Defers building a report: create() binds a Context, and each get() returns
 * DeviceInfoCollector.getReportBytes for that context, computed anew per call.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class DeviceIdSupplier implements Collector.ThrowingSupplier {
    private final Context context;

    private DeviceIdSupplier(Context context) {
        this.context = context;
    }

    static DeviceIdSupplier create(Context context) {
        return new DeviceIdSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getReportBytes(this.context);
    }
}
