package com.sdk.ts.bugoosdk.util;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's BleUtils: the hex helpers are plain conversions and the value helpers pass values through unchanged.
 */
public class BleUtils {
    /** Answers the value unchanged: the sensor's encoding is not known to this stand-in. */
    public static float toRawValue(float value) {
        return value;
    }

    /** Answers the raw value unchanged: the sensor's encoding is not known to this stand-in. */
    public static float decodeValue(int raw) {
        return raw;
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The bytes as upper-case hex. */
    public static String parseIBeacon(byte[] data) {
        return ConvertUtils.bytesToHexString(data);
    }
}
