package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class DeviceStatusSupplier implements ValueSuppliers.ThrowingSupplier {
    private final Context context;

    private DeviceStatusSupplier(Context context) {
        this.context = context;
    }

    static DeviceStatusSupplier of(Context context) {
        return new DeviceStatusSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getDeviceStatus(this.context);
    }
}
