package com.telriren.android.device.info;

import android.content.Context;

final class ContextSupplierA implements TaskRunner.Invocable {
    private final Context context;

    private ContextSupplierA(Context context) {
        this.context = context;
    }

    public static ContextSupplierA create(Context context) {
        return new ContextSupplierA(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.contextValueA(context);
    }
}
