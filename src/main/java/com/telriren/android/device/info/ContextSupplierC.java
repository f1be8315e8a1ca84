package com.telriren.android.device.info;

import android.content.Context;

final class ContextSupplierC implements TaskRunner.Invocable {

    public static ContextSupplierC create(Context context) {
        return new ContextSupplierC(context);
    }

    private ContextSupplierC(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public Object execute() {
        return InfoBridge.contextValueC(context);
    }
}
