package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.device.info.Invocable;

final class ContextSupplierA2 implements Invocable {
    private Context context;

    private ContextSupplierA2(Context context) {
        this.context = context;
    }

    @Override
    public Object execute() {
        return DeviceIdListener.readContextInfo(context);
    }

    public static ContextSupplierA2 of(Context context) {
        return new ContextSupplierA2(context);
    }
}
