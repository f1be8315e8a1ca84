/*
 * Shared single instance whose get() returns DeviceInfoCollector.getDeviceSummary(), needing no
 * context.
 */
package cn.zenbedex.android.core.tuhu.device;

final class SingletonSupplierTwo implements Collector.ThrowingSupplier {
    private static SingletonSupplierTwo INSTANCE = new SingletonSupplierTwo();

    static SingletonSupplierTwo getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getDeviceSummary();
    }
}
