/*
 * One shared instance, created at class load, whose get() calls the no-argument overload of
 * DeviceInfoCollector.getCpuInfo and may throw.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplierFive implements ThrowingSupplier {
    private static NoArgSupplierFive INSTANCE = new NoArgSupplierFive();

    static NoArgSupplierFive getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getCpuInfo();
    }
}
