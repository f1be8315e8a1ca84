package com.telriren.android.device.info;

import android.content.Context;

final class ContextSupplierD implements TaskRunner.Invocable {
    private final Context context;

    public static ContextSupplierD create(Context context) {
        return new ContextSupplierD(context);
    }

    private ContextSupplierD(Context context) {
        this.context = context;
    }

    @Override
    public Object execute() {
        return InfoBridge.contextValueD(context);
    }
}
