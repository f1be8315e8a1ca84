package com.telriren.android.async.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class TelephonyCollector extends ReflectiveCollector {
    public static final String className;

    static {
        className = decode("", 31);
    }

    public TelephonyCollector(final Class targetClass) {
        super(targetClass);
        methodName = decode("", 38);
        propertyName = decode("", 43);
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
            byte b = (byte) (i ^ 0x72);
            byte b2 = (byte) (bytes[0] ^ 0x7e);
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

    public String getDeviceId(final Context context) {
        return (String) invokeMethod(decode("", 89), new Object[0]);
    }

    public Map getTelephonyInfo(final Context context, final TelephonyManager telephonyManager) {
        return (Map) invokeMethod(decode("", 10), context, getEmptyMap(), telephonyManager);
    }

    public HashMap getEmptyMap() {
        return null;
    }
}
