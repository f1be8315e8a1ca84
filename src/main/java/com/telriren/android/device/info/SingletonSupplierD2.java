package com.telriren.android.device.info;

import com.telriren.android.device.info.Invocable;

final class SingletonSupplierD2 implements Invocable {
    private static final SingletonSupplierD2 instance = new SingletonSupplierD2();

    public SingletonSupplierD2() {
    }

    public static SingletonSupplierD2 getInstance() {
        return instance;
    }

    @Override
    public Object execute() {
        return DeviceIdListener.readDefaultInfo();
    }
}
