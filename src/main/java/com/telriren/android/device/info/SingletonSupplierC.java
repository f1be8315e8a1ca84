package com.telriren.android.device.info;

final class SingletonSupplierC implements TaskRunner.Invocable {

    public SingletonSupplierC() {
    }

    public static SingletonSupplierC getDefaultInstance() {
        return getInstance();
    }

    public static SingletonSupplierC getInstance() {
        return instance;
    }

    private static SingletonSupplierC instance = new SingletonSupplierC();

    @Override
    public Object execute() {
        return InfoBridge.valueC();
    }
}
