/*
 * Exposes DeviceInfoCollector.collectData as a ThrowingSupplier through one shared instance;
 * whatever collectData throws passes straight out of get.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class DataValueSupplier implements ThrowingSupplier {
    private static DataValueSupplier instance = new DataValueSupplier();


    static DataValueSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.collectData();
    }
}
