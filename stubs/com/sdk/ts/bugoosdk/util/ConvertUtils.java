package com.sdk.ts.bugoosdk.util;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's ConvertUtils: plain conversions.
 */
public class ConvertUtils {
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static String toBinaryString(int value) {
        return Integer.toBinaryString(value);
    }

    /** Answers the raw pressure unchanged: the sensor's encoding is not known to this stand-in. */
    public static float convertPressure(int raw) {
        return raw;
    }
}
