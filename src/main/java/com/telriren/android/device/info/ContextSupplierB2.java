package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.device.info.Invocable;

final class ContextSupplierB2 implements Invocable {
    private Context context;

    private ContextSupplierB2(Context context) {
        this.context = context;
    }

    @Override
    public Object execute() {
        return DeviceIdListener.readAppContextInfo(context);
    }

    public static ContextSupplierB2 of(Context context) {
        return new ContextSupplierB2(context);
    }
}
