package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class BrandSupplier implements ValueSuppliers.ThrowingSupplier {
    private final Context context;

    private BrandSupplier(Context context) {
        this.context = context;
    }

    static BrandSupplier of(Context context) {
        return new BrandSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBrand(this.context);
    }
}
