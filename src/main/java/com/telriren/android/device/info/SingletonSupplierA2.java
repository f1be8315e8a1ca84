package com.telriren.android.device.info;

final class SingletonSupplierA2 implements TaskRunner.Invocable {

    public SingletonSupplierA2() {
    }

    public static SingletonSupplierA2 getInstance() {
        return instance;
    }

    private static SingletonSupplierA2 instance = new SingletonSupplierA2();

    @Override
    public Object execute() {
        return InfoBridge.valueA2();
    }
}
