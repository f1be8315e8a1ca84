package cn.zenbedex.android.core.tuhu.device;

final class StorageInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private static StorageInfoSupplier instance;

    static {
        instance = new StorageInfoSupplier();
    }

    static StorageInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getStorageInfo();
    }
}
