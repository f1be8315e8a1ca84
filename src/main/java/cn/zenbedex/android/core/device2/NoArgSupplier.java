/*
 * Stateless ThrowingSupplier whose get returns DeviceInfoCollector.getSensorList() and needs no
 * context or manager.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplier implements ThrowingSupplier {
    private NoArgSupplier() {
    }

    public static NoArgSupplier create() {
        return new NoArgSupplier();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorList();
    }
}
