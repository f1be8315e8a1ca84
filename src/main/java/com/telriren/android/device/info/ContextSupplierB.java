package com.telriren.android.device.info;

import android.content.Context;

final class ContextSupplierB implements TaskRunner.Invocable {

    public static ContextSupplierB create(Context context) {
        return new ContextSupplierB(context);
    }

    private ContextSupplierB(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public Object execute() {
        return InfoBridge.contextValueB(context);
    }
}
