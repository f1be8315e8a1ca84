package com.telriren.android.device.info;

final class SingletonSupplierB implements TimedTask.Invocable {
    private static SingletonSupplierB INSTANCE = new SingletonSupplierB();

    public SingletonSupplierB() {
    }

    public static SingletonSupplierB getInstance() {
        return INSTANCE;
    }

    @Override
    public Object execute() {
        return InfoBridge.queryTertiaryValue();
    }
}
