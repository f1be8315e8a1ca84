package com.telriren.android.device.info;

import android.content.Context;

final class ContextSupplierF implements TaskRunner.Invocable {
    private final Context context;

    public static ContextSupplierF create(Context context) {
        return new ContextSupplierF(context);
    }

    private ContextSupplierF(Context context) {
        this.context = context;
    }

    @Override
    public Object execute() {
        return InfoBridge.contextValueF(context);
    }
}
