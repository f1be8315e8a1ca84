package cn.zenbedex.android.core.tuhu.device;

final class SingletonTask implements Collector.ThrowingSupplier {
    private static SingletonTask instance = new SingletonTask();

    static SingletonTask getInstance() {
        return SingletonTask.instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSingletonInfo();
    }
}
