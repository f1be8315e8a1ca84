package cn.zenbedex.android.core.tuhu.device;

final class CollectedBytesSupplier implements ValueSuppliers.ThrowingSupplier {
    private static CollectedBytesSupplier instance;

    static {
        instance = new CollectedBytesSupplier();
    }

    static CollectedBytesSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.collectBytes();
    }
}
