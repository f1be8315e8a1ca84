package com.telriren.android.device.info;

final class ThrowingSupplier implements Invocation.Invocable {
    private static com.telriren.android.device.info.ThrowingSupplier INSTANCE =
            new com.telriren.android.device.info.ThrowingSupplier();

    public ThrowingSupplier() {}

    public static com.telriren.android.device.info.ThrowingSupplier getInstance() { return INSTANCE; }
    @Override
    public Object execute() throws Throwable {
        return InfoBridge.getThrowingValue();
    }
}
