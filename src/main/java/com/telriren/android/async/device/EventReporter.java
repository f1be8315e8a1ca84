package com.telriren.android.async.device;

import android.content.Context;

public class EventReporter extends ReflectiveCollector {
    public static final String className = decode("", 59);

    public EventReporter(final Class targetClass) {
        super(targetClass);
        methodName = decode("", 122);
        propertyName = decode("", 17);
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
            byte b = (byte) (i ^ 0x25);
            byte b2 = (byte) (bytes[0] ^ 0x70);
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

    public void reportEvent(final Context context, final int i, final String s, final String s2) {
        invokeMethod(decode("", 1), context, i, s, s2);
    }

    public void trigger(final String s) {
        invokeMethod(decode("", 4), new Object[0]);
    }
}
