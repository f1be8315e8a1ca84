package com.telriren.android.device.info;

final class ConstantSupplier implements Invocation.Invocable {
    private static com.telriren.android.device.info.ConstantSupplier INSTANCE =
            new com.telriren.android.device.info.ConstantSupplier();

    public ConstantSupplier() {}

    public static Invocation.Invocable getInstance() { return INSTANCE; }
    @Override
    public final Object execute() {
        return InfoBridge.getConstant();
    }
}
