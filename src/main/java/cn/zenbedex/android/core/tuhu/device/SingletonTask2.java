package cn.zenbedex.android.core.tuhu.device;

final class SingletonTask2 implements Collector.ThrowingSupplier {
    private static SingletonTask2 instance = new SingletonTask2();

    static SingletonTask2 getInstance() {
        return SingletonTask2.instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSingletonInfo2();
    }
}
