package cn.zenbedex.android.core.tuhu.device;

final class RuntimeInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private static RuntimeInfoSupplier instance;

    static {
        instance = new RuntimeInfoSupplier();
    }

    static RuntimeInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getRuntimeInfo();
    }
}
