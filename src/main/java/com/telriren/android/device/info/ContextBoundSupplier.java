package com.telriren.android.device.info;

import android.content.Context;

final class ContextBoundSupplier implements TimedTask.Invocable {

    private final Context context;

    private ContextBoundSupplier(Context context) {
        this.context = context;
    }

    public static ContextBoundSupplier create(Context context) {
        return new ContextBoundSupplier(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryContextValue(context);
    }
}
