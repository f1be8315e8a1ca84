package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class StorageInfoSupplier implements Collector.ThrowingSupplier {
    private final Context context;

    private StorageInfoSupplier(Context context) {
        this.context = context;
    }

    static StorageInfoSupplier of(Context context) {
        return new StorageInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getStorageInfo(context);
    }
}
