package cn.zenbedex.android.core.tuhu.device;

final class SdkVersionSupplier implements Collector.ThrowingSupplier {
    private static SdkVersionSupplier INSTANCE = new SdkVersionSupplier();

    static SdkVersionSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getSdkVersion();
    }
}
