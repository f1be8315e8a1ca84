package com.telriren.android.device.info;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorCollector implements SensorEventListener {

    private final static List<String> gravityValues = new CopyOnWriteArrayList<String>();
    private final static List<String> accelerometerValues = new CopyOnWriteArrayList<String>();
    private final static List<String> magneticValues = new CopyOnWriteArrayList<String>();
    private final static List<String> gyroscopeValues = new CopyOnWriteArrayList<String>();
    private final static List<String> lightValues = new CopyOnWriteArrayList<String>();
    private final static List<String> orientationValues = new CopyOnWriteArrayList<String>();

    private static long lastGravityTime = 0;
    private static long lastAccelerometerTime = 0;
    private static long lastMagneticTime = 0;
    private static long lastGyroscopeTime = 0;
    private static long lastLightTime = 0;
    private static long lastOrientationTime = 0;

    private final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    private final DecimalFormat df = new DecimalFormat(decode("", 47), symbols);

    // Turns the hex text into bytes and undoes the chained XOR over them
    private static String decode(String origin, int idx) {
        try {
            int len = origin.length() / 2;
            char[] chars = origin.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) (idx ^ 0x60);
            byte last = (byte) (bytes[0] ^ 0x3b);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void handleEvent(SensorEvent event) {

        long now = System.currentTimeMillis();
        int type = event.sensor.getType();
        switch (type) {
            case Sensor.TYPE_GRAVITY: {
                if (now - lastGravityTime > 80) {
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];

                    String values = decode("", 3) + df.format(x) + decode("", 88) + df.format(y) + decode("", 85) + df.format(z) + decode("", 22);
                    if (gravityValues.size() < 5) {
                        gravityValues.add(values);
                    }
                    lastGravityTime = System.currentTimeMillis();
                }
                break;
            }
            case Sensor.TYPE_ACCELEROMETER: {
                if (now - lastAccelerometerTime > 40) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    String values = decode("", 8) + df.format(x) + decode("", 48) + df.format(y) + decode("", 48) + df.format(z) + decode("", 100);
                    if (accelerometerValues.size() < 5) {
                        accelerometerValues.add(values);
                    }
                    lastAccelerometerTime = System.currentTimeMillis();
                }
                break;
            }
            case Sensor.TYPE_MAGNETIC_FIELD: {
                if (now - lastMagneticTime > 80) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    String values = decode("", 106) + df.format(x) + decode("", 51) + df.format(y) + decode("", 57) + df.format(z) + decode("", 32);
                    if (magneticValues.size() < 5) {
                        magneticValues.add(values);
                    }
                    lastMagneticTime = System.currentTimeMillis();
                }
                break;
            }
            case Sensor.TYPE_GYROSCOPE: {
                if (now - lastGyroscopeTime > 80) {
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];
                    String values = decode("", 0) + df.format(x) + decode("", 59) + df.format(y) + decode("", 5) + df.format(z) + decode("", 33);
                    if (gyroscopeValues.size() < 5) {
                        gyroscopeValues.add(values);
                    }
                    lastGyroscopeTime = System.currentTimeMillis();
                }
                break;
            }
            case Sensor.TYPE_LIGHT: {
                if (now - lastLightTime > 80) {
                    int value = (int) event.values[0];
                    if (lightValues.size() < 5) {
                        lightValues.add(String.valueOf(value));
                    }
                    lastLightTime = System.currentTimeMillis();
                }
                break;
            }
            case Sensor.TYPE_ORIENTATION: {
                if (now - lastOrientationTime > 50) {
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];
                    String values = decode("", 117) + df.format(x) + decode("", 90) + df.format(y) + decode("", 57) + df.format(z) + decode("", 36);
                    if (orientationValues.size() < 5) {
                        orientationValues.add(values);
                    }
                    lastOrientationTime = System.currentTimeMillis();
                }
                break;
            }

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.values.length < 3) {
            return;
        }

        try {
            handleEvent(event);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
