package com.telriren.android.device.probe2;

import android.content.pm.PackageManager;

/**
 * 检查是否安装了多个指定包名
 */
public class SuspiciousAppScanner {

    private static final String VALUE_1 = decodeString("", 69);
    private static final String VALUE_2 = decodeString("", 97);
    private static final String VALUE_3 = decodeString("", 17);
    private static final String VALUE_4 = decodeString("", 56);
    private static final String VALUE_5 = decodeString("", 78);
    private static final String[] PACKAGES = {
            decodeString("", 0),
            decodeString("", 68),
            decodeString("", 61),
            decodeString("", 38),
            decodeString("", 119),
    };


    public static boolean hasSuspiciousPackages(PackageManager packageManager) {
        int applicationFound = 0;
        for (String packageName : PACKAGES) {
            if (SystemInfoProvider.getPackageInfo(packageManager, packageName) != null) {
                applicationFound++;
            }
        }
        return applicationFound >= 3;   // 至少匹配到3个包名时才返回 true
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
            byte encryptKey = (byte) (key ^ 113);
            convertedBytes[0] = (byte) (convertedBytes[0] ^ 120);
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
