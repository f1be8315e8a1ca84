package cn.zenbedex.android.core.tuhu.device;

final class BuildInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private static BuildInfoSupplier instance;

    static {
        instance = new BuildInfoSupplier();
    }

    static BuildInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBuildInfo();
    }
}
