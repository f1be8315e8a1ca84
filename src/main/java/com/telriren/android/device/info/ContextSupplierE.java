package com.telriren.android.device.info;

import android.content.Context;

final class ContextSupplierE implements TaskRunner.Invocable {
    private final Context context;

    public static ContextSupplierE create(Context context) {
        return new ContextSupplierE(context);
    }

    private ContextSupplierE(Context context) {
        this.context = context;
    }

    @Override
    public Object execute() {
        return InfoBridge.contextValueE(context);
    }
}
