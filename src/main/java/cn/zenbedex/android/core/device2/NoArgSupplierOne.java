/*
 * One shared instance, created at class load, whose get() calls DeviceInfoCollector.getBaseInfo
 * without needing a Context.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplierOne implements ThrowingSupplier {
    private static NoArgSupplierOne INSTANCE = new NoArgSupplierOne();

    static NoArgSupplierOne getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBaseInfo();
    }
}
