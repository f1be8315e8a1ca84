package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

/**
 * The type Build info fn.
 */
final class NoArgSupplierThree implements ThrowingSupplier {
    private static NoArgSupplierThree INSTANCE = new NoArgSupplierThree();

    /**
     * Instance build info fn.
     *
     * @return the build info fn
     */
    static NoArgSupplierThree getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getBuildInfo();
    }
}
