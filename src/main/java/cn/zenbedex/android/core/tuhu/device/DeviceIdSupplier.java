package cn.zenbedex.android.core.tuhu.device;

/**
 * Holds no state, so the single instance from getInstance is shared; get calls
 * DeviceInfoCollector.getDeviceId afresh each time and lets any throwable reach the caller.
 */
final class DeviceIdSupplier implements Collector.ThrowingSupplier {
    private static DeviceIdSupplier INSTANCE = new DeviceIdSupplier();

    static DeviceIdSupplier getInstance() {
        return INSTANCE;
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() throws Throwable {
        return DeviceInfoCollector.getDeviceId();
    }
}
