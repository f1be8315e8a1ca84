package cn.zenbedex.android.core.tuhu.device;

/**
 * Holds no state, so one shared instance from getInstance serves every caller; get forwards to
 * DeviceInfoCollector.getCpuInfo, and any throwable it raises reaches the caller.
 */
final class CpuInfoSupplier implements Collector.ThrowingSupplier {
    private static CpuInfoSupplier INSTANCE = new CpuInfoSupplier();

    static CpuInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() throws Throwable {
        return DeviceInfoCollector.getCpuInfo();
    }
}
