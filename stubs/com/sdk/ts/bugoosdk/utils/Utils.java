package com.sdk.ts.bugoosdk.utils;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's Utils: a plain hex helper.
 */
public class Utils {

    /** The bytes as upper-case hex. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
