/*
 * Defers a sensor and display lookup: create captures a Context, a SensorManager and a
 * WindowManager, and each get call passes all three to DeviceInfoCollector.getSensorInfo and
 * returns its result.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

final class SensorWindowSupplier implements Collector.ThrowingSupplier {
    /**
     * The three fields are final and fixed at creation, so every get call works with the same
     * managers; none of them is null-checked here.
     */
    private final Context context;
    private final SensorManager sensorManager;
    private final WindowManager windowManager;

    private SensorWindowSupplier(Context context, SensorManager sensorManager, WindowManager windowManager) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    static SensorWindowSupplier create(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return new SensorWindowSupplier(context, sensorManager, windowManager);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getSensorInfo(this.context, this.sensorManager, this.windowManager);
    }
}
