/*
 * Adapts DeviceInfoCollector.collectAll to the ThrowingSupplier interface through one shared
 * instance, so every get call runs a fresh collection.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class AllValuesSupplier implements ThrowingSupplier {
    private static AllValuesSupplier instance = new AllValuesSupplier();


    static AllValuesSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectAll();
    }
}
