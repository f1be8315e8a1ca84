/*
 * Binds a Context once through create() and, on each get(), passes it to
 * DeviceInfoCollector.getBatteryInfo, so battery data can be read later through the
 * ThrowingSupplier interface.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextSupplierEight implements ThrowingSupplier {
    private Context context;

    /**
     * Create battery supplier.
     *
     * @param context 上下文
     * @return 电池信息
     */
    public static ContextSupplierEight create(Context context) {
        return new ContextSupplierEight(context);
    }

    private ContextSupplierEight(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBatteryInfo(context);
    }
}
