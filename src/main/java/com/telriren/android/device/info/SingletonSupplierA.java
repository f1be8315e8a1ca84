package com.telriren.android.device.info;

final class SingletonSupplierA implements TimedTask.Invocable {
    private static SingletonSupplierA INSTANCE = new SingletonSupplierA();

    public SingletonSupplierA() {
    }

    public static SingletonSupplierA getInstance() {
        return INSTANCE;
    }

    @Override
    public Object execute() {
        return InfoBridge.querySecondaryValue();
    }
}
