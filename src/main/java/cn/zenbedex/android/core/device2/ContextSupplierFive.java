/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getAppInfo on every get(), so
 * application data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextSupplierFive implements ThrowingSupplier {
    private final Context context;

    static ContextSupplierFive create(Context context) {
        return new ContextSupplierFive(context);
    }

    private ContextSupplierFive(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getAppInfo(context);
    }
}
