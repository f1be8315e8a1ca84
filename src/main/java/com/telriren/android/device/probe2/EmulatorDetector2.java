/*
 * Decides whether the app runs on an emulator by checking, in order, a caller-supplied string, the
 * device brand and model from Build, and a text description of running processes, returning true
 * at the first match. Every marker it compares against is produced at the moment of use by
 * decodeString from a hex text and a numeric key. A null context short-circuits to false before
 * any check runs.
 */
package com.telriren.android.device.probe2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Emulator detector.
 */
public class EmulatorDetector2 {

    /**
     * Each field is decoded once when the class is initialized, each with its own key; isEmulator
     * decodes its own markers on every call and does not read these fields.
     */
    private static final String decodedWithKey51 = decodeString("", 51);
    private static final String decodedWithKey26 = decodeString("", 26);
    private static final String decodedWithKey105 = decodeString("", 105);
    private static final String decodedWithKey99 = decodeString("", 99);
    private static final String decodedWithKey5 = decodeString("", 5);

    /**
     * Decodes an obfuscated hex string with the given key.
     */
    private static String decodeString(String encoded, int i) {
        try {
            byte lastByte;
            byte currentByte;
            // Two input characters make one byte, so an odd trailing character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int charIndex = i2 * 2;
                // Each character's position in the lookup table gives four bits: the first of the
                // pair fills the high half of the byte and the second fills the low half.
                bytes[i2] = (byte) ("".indexOf(chars[charIndex + 1]) | ("".indexOf(chars[charIndex]) << 4));
            }
            // The key combines the caller's number with a fixed constant; for example 51 ^ 101 =
            // 86.
            byte decodeChar = (byte) (i ^ 101);
            bytes[0] = (byte) (bytes[0] ^ 99);
            byte b = bytes[0];
            // Each later byte is XORed with the previous decoded byte and the key, so decoding
            // must run left to right, and one wrong byte changes every byte after it.
            for (int i5 = 1; i5 < length; i5++) {
                currentByte = bytes[i5];
                lastByte = (byte) (b ^ currentByte ^ decodeChar);
                bytes[i5] = lastByte;
                b = lastByte;
            }
            return new String(bytes, "");

        } catch (Exception e) {
            // Any exception is printed, and the method returns an empty string instead of
            // throwing.
            e.printStackTrace();
            return "";
        }
    }


    /**
     * isEmulator
     *
     * @param context the context
     * @param os      the os
     * @return boolean boolean
     */
    public static boolean isEmulator(Context context, String os) {
        // The process query below needs a context.
        if (context == null) {
            return false;
        }
        // Markers in the given string
        if (!TextUtils.isEmpty(os)) {
            if (os.contains(decodeString("", 37)) || os.contains(decodeString("", 39))) {
                return true;
            }
        }

        // Build brand and model
        String deviceBrand = Build.BRAND;
        // The brand is cut to 30 characters before the exact comparison, so a longer brand matches
        // when its first 30 characters equal the decoded value.
        if (deviceBrand != null && deviceBrand.length() > 30) {
            deviceBrand = deviceBrand.substring(0, 30);
        }
        if (decodeString("", 107).equals(deviceBrand)) {
            return true;
        }
        String deviceModle = Build.MODEL;
        if (decodeString("", 41).equals(deviceModle)) {
            return true;
        }

        // Running process info
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(decodeString("", 70));
        // The decoded service name is passed to getSystemService, and SystemInfoProvider turns the
        // manager into text that is searched for one decoded marker.
        String runningProcessString =
                SystemInfoProvider.getRunningInfo(context, activityManager);
        if (!TextUtils.isEmpty(runningProcessString)) {
            if (runningProcessString.contains(decodeString("", 80))) {
                return true;
            }
        }
        // Reached only when no check matched.
        return false;
    }

}
