package com.telriren.android.device.info;

final class ValueSupplier implements TimedTask.Invocable {
    private ValueSupplier() {
    }

    public static ValueSupplier create() {
        return new ValueSupplier();
    }

    @Override
    public Object execute() {
        return InfoBridge.queryValue();
    }
}
