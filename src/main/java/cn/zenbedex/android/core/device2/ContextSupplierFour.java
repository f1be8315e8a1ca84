/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getHardwareInfo on every
 * get(), so hardware data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

/**
 * 硬件信息
 */
final class ContextSupplierFour implements ThrowingSupplier {

    private Context context;

    public static ContextSupplierFour create(Context context) {
        return new ContextSupplierFour(context);
    }

    private ContextSupplierFour(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getHardwareInfo(context);
    }
}
