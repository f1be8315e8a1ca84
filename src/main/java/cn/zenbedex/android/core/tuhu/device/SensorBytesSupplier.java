package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class SensorBytesSupplier implements ValueSuppliers.ThrowingSupplier {
    private final Context context;

    private SensorBytesSupplier(Context context) {
        this.context = context;
    }

    static SensorBytesSupplier of(Context context) {
        return new SensorBytesSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorBytes(this.context);
    }
}
