package com.telriren.android.device.info;

final class SupplierA implements TaskRunner.Invocable {

    public static SupplierA create() {
        return new SupplierA();
    }

    private SupplierA() {
    }

    @Override
    public Object execute() {
        return InfoBridge.valueA();
    }
}
