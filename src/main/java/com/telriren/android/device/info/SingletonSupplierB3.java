package com.telriren.android.device.info;

import com.telriren.android.device.info.Invocable;

final class SingletonSupplierB3 implements Invocable {
    private static SingletonSupplierB3 instance = new SingletonSupplierB3();

    public SingletonSupplierB3() {
    }

    public static SingletonSupplierB3 getInstance() {
        return instance;
    }

    @Override
    public Object execute() {
        return DeviceIdListener.readSharedInfo();
    }
}
