package cn.zenbedex.android.core.tuhu.device;

final class CpuInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private static CpuInfoSupplier instance;

    static {
        instance = new CpuInfoSupplier();
    }

    static CpuInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getCpuInfo();
    }
}
