/*
 * Binds a Context, a SensorManager and a WindowManager at creation so that sensor details can be
 * gathered later through ThrowingSupplier. Each get call hands all three to
 * DeviceInfoCollector.getSensorInfo.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class SensorInfoSupplier implements ThrowingSupplier {
    private final Context context;
    private final SensorManager sensorManager;
    private final WindowManager windowManager;

    private SensorInfoSupplier(Context context, SensorManager sensorManager, WindowManager windowManager) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    /**
     * The arguments are stored without checks, so any null reaches DeviceInfoCollector only when
     * get is called.
     */
    static SensorInfoSupplier create(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return new SensorInfoSupplier(context, sensorManager, windowManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorInfo(this.context, this.sensorManager, this.windowManager);
    }
}
