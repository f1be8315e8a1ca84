package com.telriren.android.device.info;

import android.content.Context;

final class ContextSupplier implements TimedTask.Invocable {
    private Context context;

    private ContextSupplier(Context context) {
        this.context = context;
    }

    public static ContextSupplier create(Context context) {
        return new ContextSupplier(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryWithContext(context);
    }
}
