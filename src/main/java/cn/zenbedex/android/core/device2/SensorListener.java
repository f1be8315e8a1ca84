/*
 * Samples accelerometer, magnetic, orientation, gyroscope, light and gravity events into static
 * lists that every instance shares. onSensorChanged throttles each sensor type by its own
 * last-accepted time and keeps at most five formatted strings per type. The data methods return a
 * list's toString, and clearAll empties every list so a later round of sampling can fill them
 * again. Because all state is static, registering several instances still fills a single set of
 * lists.
 */
package cn.zenbedex.android.core.device2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorListener implements SensorEventListener {
    /**
     * Captured from the first accelerometer event that passes the throttle and never replaced
     * afterwards. The values are cloned because the framework may reuse the event's array.
     */
    private static float[] initialAccelerometerValues;
    private static float[] initialMagneticValues;
    /**
     * Copy-on-write lists let the sensor callback add entries while other threads call toString or
     * clear without a concurrent-modification failure.
     */
    private static final List<String> accelerometerValues;
    private static final List<String> gravityValues;
    private static final List<String> gyroscopeValues;
    private static final List<String> magneticValues;
    private static final List<String> lightValues;
    private static final List<String> orientationValues;
    /**
     * Last accepted time in milliseconds for each type. These start at 0, so the first event of
     * every type passes its throttle.
     */
    private static long lastAccelerometerTime;
    private static long lastMagneticTime;
    private static long lastOrientationTime;
    private static long lastGyroscopeTime;
    private static long lastLightTime;
    private static long lastGravityTime;

    static {
        SensorListener.lastAccelerometerTime = 0L;
        SensorListener.lastMagneticTime = 0L;
        SensorListener.lastOrientationTime = 0L;
        SensorListener.lastGyroscopeTime = 0L;
        SensorListener.lastLightTime = 0L;
        SensorListener.lastGravityTime = 0L;
        accelerometerValues = new CopyOnWriteArrayList();
        gravityValues = new CopyOnWriteArrayList();
        gyroscopeValues = new CopyOnWriteArrayList();
        magneticValues = new CopyOnWriteArrayList();
        lightValues = new CopyOnWriteArrayList();
        orientationValues = new CopyOnWriteArrayList();
    }

    /**
     * Returns the list's toString, for example "[]" when nothing has been sampled yet.
     */
    public static synchronized String accelerometerData() {
        return SensorListener.accelerometerValues.toString();
    }

    /**
     * Only the lists are emptied. The timestamps and the initial arrays stay as they are, so
     * sampling resumes at the usual throttle rate.
     */
    public static void clearAll() {
        SensorListener.accelerometerValues.clear();
        SensorListener.gyroscopeValues.clear();
        SensorListener.magneticValues.clear();
        SensorListener.orientationValues.clear();
        SensorListener.gravityValues.clear();
        SensorListener.lightValues.clear();
    }

    public static synchronized String gravityData() {
        return SensorListener.gravityValues.toString();
    }

    public static synchronized String gyroscopeData() {
        return SensorListener.gyroscopeValues.toString();
    }

    public static synchronized String lightData() {
        return SensorListener.lightValues.toString();
    }

    public static synchronized String magneticData() {
        return SensorListener.magneticValues.toString();
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    public static synchronized String orientationData() {
        return SensorListener.orientationValues.toString();
    }

    // Keeps at most five throttled samples per sensor type.
    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        // The cases are the Android sensor type constants: 1 accelerometer, 2 magnetic field, 3
        // orientation, 4 gyroscope, 5 light and 9 gravity. Any other type is ignored.
        switch (sensorEvent.sensor.getType()) {
            case 1: {
                // A 40 ms gap allows at most about 25 accepted samples per second. With the cap of
                // five, a steady stream fills the list in roughly 200 ms.
                if (System.currentTimeMillis() - SensorListener.lastAccelerometerTime > 40L) {
                    final float x = sensorEvent.values[0];
                    final float y = sensorEvent.values[1];
                    final float z = sensorEvent.values[2];
                    if (SensorListener.initialAccelerometerValues == null) {
                        SensorListener.initialAccelerometerValues = sensorEvent.values.clone();
                    }
                    // Once five entries are held, further samples are dropped until clearAll runs.
                    if (SensorListener.accelerometerValues.size() < 5) {
                        SensorListener.accelerometerValues.add(String.format(decodeString("", 6), new Object[]{x, y, z}));
                    }
                    // The timestamp advances even when the list is full, so the throttle keeps
                    // running on its own schedule.
                    SensorListener.lastAccelerometerTime = System.currentTimeMillis();
                    break;
                } else {
                    break;
                }
            }
            case 2: {
                if (System.currentTimeMillis() - SensorListener.lastMagneticTime > 80L) {
                    final float x = sensorEvent.values[0];
                    final float y = sensorEvent.values[1];
                    final float z = sensorEvent.values[2];
                    if (SensorListener.initialMagneticValues == null) {
                        SensorListener.initialMagneticValues = sensorEvent.values.clone();
                    }
                    if (SensorListener.magneticValues.size() < 5) {
                        SensorListener.magneticValues.add(String.format(decodeString("", 34), new Object[]{x, y, z}));
                    }
                    SensorListener.lastMagneticTime = System.currentTimeMillis();
                    break;
                } else {
                    break;
                }
            }
            case 3: {
                if (System.currentTimeMillis() - SensorListener.lastOrientationTime > 50L) {
                    // Orientation, gyroscope and gravity values are widened to double before
                    // formatting, whereas accelerometer and magnetic values are passed as float.
                    final double x = sensorEvent.values[0];
                    final double y = sensorEvent.values[1];
                    final double z = sensorEvent.values[2];
                    if (SensorListener.orientationValues.size() < 5) {
                        SensorListener.orientationValues.add(String.format(decodeString("", 88), new Object[]{x, y, z}));
                    }
                    SensorListener.lastOrientationTime = System.currentTimeMillis();
                    break;
                } else {
                    break;
                }
            }
            case 4: {
                if (System.currentTimeMillis() - SensorListener.lastGyroscopeTime > 80L) {
                    final double x = sensorEvent.values[0];
                    final double y = sensorEvent.values[1];
                    final double z = sensorEvent.values[2];
                    if (SensorListener.gyroscopeValues.size() < 5) {
                        SensorListener.gyroscopeValues.add(String.format(decodeString("", 14), new Object[]{x, y, z}));
                    }
                    SensorListener.lastGyroscopeTime = System.currentTimeMillis();
                    break;
                } else {
                    break;
                }
            }
            case 5: {
                if (System.currentTimeMillis() - SensorListener.lastLightTime > 80L) {
                    final float value = sensorEvent.values[0];
                    if (SensorListener.lightValues.size() < 5) {
                        // Only values[0] is kept, and the int cast truncates it: a reading of
                        // 123.9 is stored as "123".
                        SensorListener.lightValues.add(String.valueOf((int) value));
                    }
                    SensorListener.lastLightTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 9: {
                if (System.currentTimeMillis() - SensorListener.lastGravityTime > 80L) {
                    final double x = sensorEvent.values[0];
                    final double y = sensorEvent.values[1];
                    final double z = sensorEvent.values[2];
                    if (SensorListener.gravityValues.size() < 5) {
                        SensorListener.gravityValues.add(String.format(decodeString("", 31), new Object[]{x, y, z}));
                    }
                    SensorListener.lastGravityTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decodeString(final String s, final int n) {
        // The decoding matches the other decodeString methods, but with its own first-byte and key
        // constants. An exception prints its stack trace and yields null.
        try {
            final int length = s.length() / 2;
            final char[] charArray = s.toCharArray();
            final String s2 = "";
            final byte[] array = new byte[length];
            for (int i = 0; i < length; ++i) {
                array[i] = (byte) (s2.indexOf(charArray[i * 2]) << 4 | s2.indexOf(charArray[i * 2 + 1]));
            }
            final byte b = (byte) (n ^ 0x6B);
            array[0] = (byte) (array[0] ^ 0x7D);
            byte b2 = array[0];
            for (int j = 1; j < length; ++j) {
                byte b3 = array[j];
                array[j] = (byte) (b2 ^ array[j] ^ b);
                b2 = b3;
            }
            return new String(array, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
