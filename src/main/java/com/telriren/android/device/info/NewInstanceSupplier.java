package com.telriren.android.device.info;

import com.telriren.android.device.info.Invocable;

final class NewInstanceSupplier implements Invocable {
    private NewInstanceSupplier() {
    }

    public static NewInstanceSupplier create() {
        return new NewInstanceSupplier();
    }

    @Override
    public Object execute() {
        return DeviceIdListener.readFreshInfo();
    }
}
