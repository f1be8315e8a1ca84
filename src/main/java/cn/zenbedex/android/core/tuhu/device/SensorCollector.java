/*
 * Listens to sensor events and keeps a few formatted readings per sensor type in static lists that
 * every listener instance shares. Each sensor type has its own timestamp and minimum interval, so
 * bursts of events are thinned before a sample is stored. Each list stops growing at five entries.
 * The static getters render a list as one string, and clearAll empties all lists but leaves the
 * timestamps and first-reading arrays as they are.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorCollector implements SensorEventListener {
    /**
     * Static and copy-on-write, so the sensor callback can add while a getter reads the same list.
     */
    private static final List gravityValues = new CopyOnWriteArrayList();
    /**
     * Time in milliseconds of the last accepted accelerometer event; starting at zero lets the
     * first event pass the interval check.
     */
    private static long lastAccelerometerTime = 0L;
    /**
     * Copy of the first accepted accelerometer reading, set once and never cleared by clearAll.
     */
    private static float[] initialAccelerometerValues;
    private static final List accelerometerValues;
    private static long lastGravityTime = 0L;
    private static long lastMagneticTime = 0L;
    private static float[] initialMagneticValues;
    private static final List magneticValues;
    private static long lastGyroscopeTime = 0L;
    private static final List gyroscopeValues;
    private static long lastLightTime = 0L;
    private static final List lightValues;
    private static long lastOrientationTime = 0L;
    private static final List orientationValues;

    static {
        accelerometerValues = new CopyOnWriteArrayList();
        magneticValues = new CopyOnWriteArrayList();
        gyroscopeValues = new CopyOnWriteArrayList();
        lightValues = new CopyOnWriteArrayList();
        orientationValues = new CopyOnWriteArrayList();
    }

    /**
     * Empties only the sample lists; because timestamps stay set, the next sample is still subject
     * to the interval since the last accepted event.
     */
    public static void clearAll() {
        accelerometerValues.clear();
        gravityValues.clear();
        magneticValues.clear();
        gyroscopeValues.clear();
        lightValues.clear();
        orientationValues.clear();
    }

    /**
     * Returns the list's toString form, brackets around comma-separated entries, such as "[a, b]"
     * for two samples.
     */
    public static synchronized String getAccelerometerValues() {
        return accelerometerValues.toString();
    }

    public static synchronized String getGravityValues() {
        return gravityValues.toString();
    }

    public static synchronized String getMagneticValues() {
        return magneticValues.toString();
    }

    public static synchronized String getGyroscopeValues() {
        return gyroscopeValues.toString();
    }

    public static synchronized String getLightValues() {
        return lightValues.toString();
    }

    public static synchronized String getOrientationValues() {
        return orientationValues.toString();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Keeps at most five samples per sensor type, throttled by a minimum interval between samples.
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Type numbers follow the Sensor constants: 1 accelerometer, 2 magnetic field, 3
        // orientation, 4 gyroscope, 5 light, 9 gravity; other types are ignored.
        switch (event.sensor.getType()) {
            case 1: {
                // With the 40 ms interval, an event 30 ms after the last accepted one is dropped,
                // while one 41 ms after it is taken.
                if (System.currentTimeMillis() - lastAccelerometerTime > 40L) {
                    float accX = event.values[0];
                    float accY = event.values[1];
                    float accZ = event.values[2];
                    if (initialAccelerometerValues == null) {
                        // Cloned so that later changes to the event's array do not alter the
                        // stored first reading.
                        initialAccelerometerValues = event.values.clone();
                    }
                    if (accelerometerValues.size() < 5) {
                        // The format pattern comes from decryptString and receives the three axis
                        // values in x, y, z order.
                        accelerometerValues.add(String.format(decryptString("", 46), accX, accY, accZ));
                    }
                    // The timestamp advances even when the list is full, so throttling continues
                    // although nothing more is stored.
                    lastAccelerometerTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 2: {
                if (System.currentTimeMillis() - lastMagneticTime > 80L) {
                    float magX = event.values[0];
                    float magY = event.values[1];
                    float magZ = event.values[2];
                    if (initialMagneticValues == null) {
                        initialMagneticValues = event.values.clone();
                    }
                    if (magneticValues.size() < 5) {
                        magneticValues.add(String.format(decryptString("", 2), magX, magY, magZ));
                    }
                    lastMagneticTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 4: {
                if (System.currentTimeMillis() - lastGyroscopeTime > 80L) {
                    // Axis values are widened to double before formatting, unlike the
                    // accelerometer and magnetic cases, which pass floats.
                    double gyroX = event.values[0];
                    double gyroY = event.values[1];
                    double gyroZ = event.values[2];
                    if (gyroscopeValues.size() < 5) {
                        gyroscopeValues.add(String.format(decryptString("", 18), gyroX, gyroY, gyroZ));
                    }
                    lastGyroscopeTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 5: {
                if (System.currentTimeMillis() - lastLightTime > 80L) {
                    // The reading is truncated toward zero, so 123.9 is stored as "123".
                    int light = (int) event.values[0];
                    if (lightValues.size() < 5) {
                        lightValues.add(String.valueOf(light));
                    }
                    lastLightTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 9: {
                if (System.currentTimeMillis() - lastGravityTime > 80L) {
                    double gravityX = event.values[0];
                    double gravityY = event.values[1];
                    double gravityZ = event.values[2];
                    if (gravityValues.size() < 5) {
                        gravityValues.add(String.format(decryptString("", 54), gravityX, gravityY, gravityZ));
                    }
                    lastGravityTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            // Orientation uses a 50 ms interval and, as the last case, needs no break to leave the
            // switch.
            case 3: {
                if (System.currentTimeMillis() - lastOrientationTime > 50L) {
                    double orientX = event.values[0];
                    double orientY = event.values[1];
                    double orientZ = event.values[2];
                    if (orientationValues.size() < 5) {
                        orientationValues.add(String.format(decryptString("", 104), orientX, orientY, orientZ));
                    }
                    lastOrientationTime = System.currentTimeMillis();
                }
            }
        }
    }

    // Decodes a hex-encoded string and undoes a chained XOR keyed by xorValue.
    public static String decryptString(String encodedChars, int xorValue) {
        try {
            // Two characters encode one byte, so an odd trailing character is ignored.
            int byteLength = encodedChars.length() / 2;
            char[] hexChars = encodedChars.toCharArray();
            byte[] bytes = new byte[byteLength];

            for (int i = 0; i < byteLength; ++i) {
                // Each nibble is the position of its character in the lookup alphabet, shifted
                // into the high or low half of the byte.
                int highNibble = "".indexOf(hexChars[i * 2]) << 4;
                int lowNibble = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }

            // Every byte after the first is unmasked with this key, which depends on the caller's
            // xorValue.
            byte keyByte = (byte) (xorValue ^ 87);
            // The first byte is unmasked only with a fixed constant and then seeds the chain.
            bytes[0] = (byte) (bytes[0] ^ 100);
            byte prevByte = bytes[0];

            for (int i = 1; i < byteLength; ++i) {
                byte currentByte = bytes[i];
                // Each byte is XORed with the key and with the previous byte as it was before
                // decoding, which is why the original is saved first.
                bytes[i] = (byte) (prevByte ^ bytes[i] ^ keyByte);
                prevByte = currentByte;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
