package cn.zenbedex.android.core.tuhu.device;

final class NoArgTask implements Collector.ThrowingSupplier {
    private NoArgTask() {

    }

    public static NoArgTask newInstance() {
        return new NoArgTask();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getNoArgInfo();
    }
}
