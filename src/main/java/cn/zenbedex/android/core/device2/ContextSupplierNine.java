/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getInputInfo on every get(),
 * so input-device data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextSupplierNine implements ThrowingSupplier {
    private Context context;

    public static ContextSupplierNine create(Context context) {
        return new ContextSupplierNine(context);
    }

    private ContextSupplierNine(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getInputInfo(context);
    }
}
