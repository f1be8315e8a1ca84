package cn.zenbedex.android.core.tuhu.device;

final class DefaultTask implements Collector.ThrowingSupplier {
    private DefaultTask() {

    }

    public static DefaultTask newInstance() {
        return new DefaultTask();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getDefaultInfo();
    }
}
