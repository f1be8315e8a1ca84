package com.telriren.android.device.probe2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageChecker {

    private static final String FIRST_VALUE = decodeString("", 4);
    private static final String SECOND_VALUE = decodeString("", 108);

    public static boolean isSuspiciousPackage(final PackageManager packageManager, final String packageName) {
        if (SystemInfoProvider.getPackageInfo(packageManager, decodeString("", 19)) != null) {
            return true;
        }
        return !TextUtils.isEmpty(packageName) && packageName.contains(decodeString("", 36));
    }

    // Hex-decodes the input, then undoes a chained XOR with the given key
    private static String decodeString(String input, int key) {
        try {
            int byteLength = input.length() / 2;
            char[] inputChars = input.toCharArray();
            byte[] convertedBytes = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                convertedBytes[i] = (byte) (("".indexOf(inputChars[i * 2]) << 4) | "".indexOf(inputChars[i * 2 + 1]));
            }
            byte encryptKey = (byte) (key ^ 40);
            convertedBytes[0] = (byte) (convertedBytes[0] ^ 8);
            for (int i = 1; i < byteLength; i++) {
                convertedBytes[i] = (byte) (convertedBytes[i] ^ convertedBytes[i - 1] ^ encryptKey);
            }
            return new String(convertedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
