package com.telriren.android.device.info;

final class SingletonSupplierD implements TaskRunner.Invocable {

    public SingletonSupplierD() {
    }

    public static SingletonSupplierD getInstance() {
        return instance;
    }

    private static SingletonSupplierD instance = new SingletonSupplierD();

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.valueD();
    }
}
