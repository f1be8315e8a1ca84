/*
 * Invocable task that holds a SensorManager and a WindowManager, set once through the of factory,
 * and on execute passes both to InfoBridge.querySensorWindow, returning its result. It keeps no
 * Context, only the two system services.
 */
package com.telriren.android.device.info;

import android.hardware.SensorManager;
import android.view.WindowManager;

import com.telriren.android.async.executor.task.Invocable;

final class SensorWindowProbe implements Invocable  {
    private final SensorManager sensorManager;
    private final WindowManager windowManager;

    private SensorWindowProbe(SensorManager sensorManager, WindowManager windowManager) {
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    public static SensorWindowProbe of(SensorManager sensorManager, WindowManager windowManager) {
        return new SensorWindowProbe(sensorManager, windowManager);
    }

    @Override
    public Object execute() {
        return InfoBridge.querySensorWindow(this.sensorManager, this.windowManager);
    }
}
