package cn.zenbedex.android.core.tuhu.device;

final class SingletonTask3 implements Collector.ThrowingSupplier {
    private static SingletonTask3 instance = new SingletonTask3();

    static SingletonTask3 getInstance() {
        return SingletonTask3.instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getSingletonInfo3();
    }
}
