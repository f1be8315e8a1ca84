package cn.zenbedex.android.core.tuhu.device;

final class AppInfoSupplier implements Collector.ThrowingSupplier {
    private static AppInfoSupplier INSTANCE = new AppInfoSupplier();

    static AppInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getAppInfo();
    }
}
