/*
 * Watches the ambient light sensor and asks an AmbientLightListener to turn the front light on or
 * off, but only when the saved front-light preference is AUTO. start stores the callback and
 * registers for readings, and stop unregisters and clears both fields. Readings between the two
 * thresholds change nothing, so the light keeps its last state.
 */
package scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import cameracontrol.AmbientLightListener;

import scanner.camera.FrontLightMode;

public final class AutoBrightnessSensor implements SensorEventListener {

    /**
     * Readings are in lux, and the gap from 45 to 450 keeps the light from flickering: at 100 lux
     * no call is made.
     */
    public static final float LOW_LIGHT_THRESHOLD = 45.0F;
    public static final float HIGH_LIGHT_THRESHOLD = 450.0F;

    public final Context context;
    public Sensor lightSensor;
    public AmbientLightListener listener;

    public AutoBrightnessSensor(Context context) {
        this.context = context;
    }

    public void start(AmbientLightListener callback) {
        this.listener = callback;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (FrontLightMode.readPref(prefs) == FrontLightMode.AUTO) {
            SensorManager mgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            lightSensor = mgr.getDefaultSensor(Sensor.TYPE_LIGHT);
            // Devices with no light sensor get no listener, so stop later does nothing.
            if (lightSensor != null) {
                mgr.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        // A null sensor means start never registered, so nothing needs undoing.
        if (lightSensor != null) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            listener = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorevent) {
        float f = sensorevent.values[0];
        // A local copy is used, so a concurrent stop nulling the field can't cause a null
        // dereference between the check and the call.
        AmbientLightListener listener = this.listener;
        if (listener != null) {
            if (f <= LOW_LIGHT_THRESHOLD) {
                listener.setFrontLight(true);
            } else if (f >= HIGH_LIGHT_THRESHOLD) {
                listener.setFrontLight(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
