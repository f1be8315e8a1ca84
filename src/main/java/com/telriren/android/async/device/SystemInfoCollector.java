package com.telriren.android.async.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemInfoCollector extends ReflectiveCollector {
    public static final String className;

    static {
        className = decode("", 38);
    }

    public SystemInfoCollector(final Class targetClass) {
        super(targetClass);
        methodName = decode("", 90);
        propertyName = decode("", 30);
    }

    private static String decode(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int k = j * 2;
                bytes[j] = (byte) (((byte) ("".indexOf(chars[k]) << 4)) | ((byte) "".indexOf(chars[k + 1])));
            }
            byte b = (byte) (i ^ 0x1b);
            byte b2 = (byte) (bytes[0] ^ 0x5c);
            bytes[0] = b2;
            for (int l = 1; l < length; l++) {
                b2 = (byte) (bytes[l] ^ b2 ^ b);
                bytes[l] = b2;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public PackageInfo getPackageInfo(final PackageManager packageManager, final String s) {
        return (PackageInfo) invokeDeclared(decode("", 116), new Class[0], new Object[0]);
    }

    public String getSerialNumber(final Context context) {
        return (String) invokeDeclared(decode("", 87), new Class[0], new Object[0]);
    }

    public String getProcessName(final Context context, final ActivityManager activityManager) {
        return (String) invokeDeclared(decode("", 58), new Class[0], new Object[0]);
    }

    public String getSystemProperty() {
        return (String) invokeMethod(decode("", 30), new Object[0]);
    }
}
