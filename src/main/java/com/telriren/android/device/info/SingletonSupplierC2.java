package com.telriren.android.device.info;

import com.telriren.android.device.info.Invocable;

final class SingletonSupplierC2 implements Invocable {
    private static SingletonSupplierC2 instance = new SingletonSupplierC2();

    public SingletonSupplierC2() {
    }

    public static SingletonSupplierC2 getInstance() {
        return instance;
    }

    @Override
    public Object execute() {
        return DeviceIdListener.readCommonInfo();
    }
}
