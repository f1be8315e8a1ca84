package com.telriren.android.async.device;

import android.hardware.SensorManager;

import java.util.List;

public class SensorInfo extends ReflectiveCollector {
    // Turns a hex string into bytes and undoes the chained XOR with the given key.
    private static String decode(String input, int key) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; i++) {
                bytes[i] = (byte)(("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[(2 * i) + 1]));
            }

            byte xorKey = (byte)(key ^ 0x63);
            byte prev = (byte)(bytes[0] ^ 0x34);
            bytes[0] = prev;
            for(int i = 1; i < length; i++) {
                prev ^= bytes[i] ^ xorKey;
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch(Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    public static final String sensorKey = decode("", 28);

    public SensorInfo(Class<?> sensorClass) {
        super(sensorClass);
        methodName = decode("", 112);
        propertyName = decode("", 86);
    }

    public String getModel() {
        String model = (String) invokeMethod(decode("", 52));
        return model == null ? decode("", 55) : model;
    }

    public String getVendor() {
        String vendor = (String) invokeMethod(decode("", 1));
        return vendor == null ? decode("", 77) :vendor;
    }

    public String getVersion() {
        String version = (String) invokeMethod(sensorKey);
        return version == null ? decode("", 24) : version;
    }

    public String getType() {
        String type = (String) invokeMethod(decode("", 76));
        return type == null ? decode("", 38) : type;
    }

    public String getId() {
        String id = (String) invokeMethod(decode("", 105));
        return id == null ? decode("", 43) : id;
    }

    public void registerListener(SensorManager sensorManager) {
        invokeMethod(decode("", 53), new Object[]{});
    }

    public void unregisterListener(SensorManager sensorManager) {
        invokeMethod(decode("", 4), new Object[]{});
    }

    public List getSensorList(SensorManager sensorManager) {
        return (List)invokeMethod(decode("", 107), new Object[]{});
    }
}
