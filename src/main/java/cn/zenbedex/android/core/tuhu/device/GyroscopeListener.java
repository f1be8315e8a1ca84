package cn.zenbedex.android.core.tuhu.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.zenbedex.android.core.tuhu.device2.MotionSample;

final class GyroscopeListener implements SensorEventListener {
    MotionSample callback;
    SensorManager sensorManager;

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // 4 is Sensor.TYPE_GYROSCOPE; one reading is taken, then the listener is removed.
        if (sensorEvent.sensor.getType() == 4) {
            this.callback.putVector(values[0], values[1], values[2]);
        }
        this.sensorManager.unregisterListener(this);
    }
}
