/*
 * One shared instance, created at class load, whose get() calls the no-argument overload of
 * DeviceInfoCollector.getStorageInfo and may throw.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplierEight implements ThrowingSupplier {
    private static NoArgSupplierEight INSTANCE = new NoArgSupplierEight();

    static NoArgSupplierEight getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getStorageInfo();
    }
}
