/*
 * One shared instance, created at class load, whose get() calls DeviceInfoCollector.getDisplayInfo
 * without needing a Context.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplierFour implements ThrowingSupplier {
    private static NoArgSupplierFour INSTANCE = new NoArgSupplierFour();

    static NoArgSupplierFour getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getDisplayInfo();
    }
}
