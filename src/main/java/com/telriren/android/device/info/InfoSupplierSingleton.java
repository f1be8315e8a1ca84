package com.telriren.android.device.info;

import com.telriren.android.device.info.Invocable;

final class InfoSupplierSingleton implements Invocable {
    private static InfoSupplierSingleton instance = new InfoSupplierSingleton();

    public InfoSupplierSingleton() {
    }

    @Override
    public Object execute() throws Throwable {
        return DeviceIdListener.readInfo();
    }

    public static InfoSupplierSingleton getInstance() {
        return instance;
    }
}
