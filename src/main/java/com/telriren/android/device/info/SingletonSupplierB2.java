package com.telriren.android.device.info;

final class SingletonSupplierB2 implements TaskRunner.Invocable {

    public SingletonSupplierB2() {
    }

    public static SingletonSupplierB2 getInstance() {
        return instance;
    }

    private static SingletonSupplierB2 instance = new SingletonSupplierB2();

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.valueB2();
    }
}
