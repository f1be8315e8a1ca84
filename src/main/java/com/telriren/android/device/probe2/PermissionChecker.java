package com.telriren.android.device.probe2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class PermissionChecker {

    public static final String VALUE_1 = decodeString("", 70);
    public static final String VALUE_2 = decodeString("", 87);
    public static final String VALUE_3 = decodeString("", 124);
    public static final String VALUE_4 = decodeString("", 11);
    public static final String VALUE_5 = decodeString("", 69);
    public static final String VALUE_6 = decodeString("", 95);
    public static final String VALUE_7 = decodeString("", 72);
    public static final String VALUE_8 = decodeString("", 52);
    public static final String VALUE_9 = decodeString("", 70);

    public static boolean hasPermission(Context context, String permission) {
        int status = context.checkPermission(permission, Process.myPid(), Process.myUid());
        return status == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean hasAnyPermission(Context context, String... permissions) {
        if (permissions.length == 0) return false;
        boolean permissionGranted = false;
        for (String permission : permissions) {
            int status = context.checkPermission(permission, Process.myPid(), Process.myUid());
            if (status == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            }
        }
        return permissionGranted;
    }


    public static boolean hasAllPermissions(Context context, String... permissions) {
        if (permissions.length == 0) return false;
        int permissionGranted = 0;
        for (String permission : permissions) {
            int status = context.checkPermission(permission, Process.myPid(), Process.myUid());
            if (status != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                permissionGranted++;
            }
        }
        return permissionGranted == permissions.length;
    }


    public static boolean hasPermission(Context context) {
        return hasPermission(context, decodeString("", 2));
    }


    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }


    public static boolean isSdkBelow(int sdk) {
        return Build.VERSION.SDK_INT < sdk;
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
            byte encryptKey = (byte) (key ^ 39);
            convertedBytes[0] = (byte) (convertedBytes[0] ^ 108);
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
