/*
 * Defers an app-info lookup: create() binds a Context, and each later get() asks
 * DeviceInfoCollector.getAppInfo for that context's result.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextBoundSupplierAlt implements Collector.ThrowingSupplier {
    private Context context;

    private ContextBoundSupplierAlt(Context context) {
        this.context = context;
    }

    public static ContextBoundSupplierAlt create(Context context) {
        return new ContextBoundSupplierAlt(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getAppInfo(context);
    }
}
