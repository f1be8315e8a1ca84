package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

/**
 * The type System supplier.
 */
final class ContextSupplierTwo implements ThrowingSupplier {
    private final Context context;

    /**
     * Create system supplier.
     *
     * @param context the context
     * @return the system supplier
     */
    static ContextSupplierTwo create(Context context) {
        return new ContextSupplierTwo(context);
    }

    private ContextSupplierTwo(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSystemInfo(context);
    }
}
