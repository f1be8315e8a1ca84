/*
 * Runnable that applies a byte array to the loader through DeviceIdLoader.applyData. Once that
 * returns, it calls value() on the optional callback.
 */
package com.telriren.android.async;

/**
 * 数据加载异步任务
 */
class DataLoadTask implements Runnable {
    public final DeviceIdLoader loader;
    public final byte[] data;
    public final DeviceIdLoader.ValueAnnotation callback;

    public DataLoadTask(DeviceIdLoader loader, byte[] data, DeviceIdLoader.ValueAnnotation callback) {
        this.loader = loader;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        DeviceIdLoader.applyData(loader, data);
        // A null callback is allowed, and the data is still applied.
        if (callback != null) {
            callback.value();
        }
    }
}
