package com.telriren.android.il11ii1i11lili1l11l1ii.util;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public class AppContext {
    private static Context appContext;

    public synchronized static Context getAppContext() {
        return appContext;
    }

    public static synchronized void initAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    // Obtains the Application instance through reflection; returns null on any failure.
    public static synchronized Context findApplicationContext() {
        try {
            Class<?> clazz = Class.forName(decode("", 87));

            Method instanceGetter = clazz.getMethod(decode("", 110));

            Object instance = instanceGetter.invoke(null);

            Method applicationGetter = clazz.getMethod(decode("", 18));

            Object applicationObj = applicationGetter.invoke(instance);
            if (applicationObj != null) {
                Application application = (Application) applicationObj;
                return application.getApplicationContext();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the second argument.
    private static String decode(String data, int key) {
        try {
            int size = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                int pos = i * 2;
                int h = 16 * "".indexOf(hexChars[pos]) | "".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) h;
            }
            byte k = (byte) (key ^ 12);
            byte lastByte = (byte) (76 ^ bytes[0]);
            bytes[0] = lastByte;
            for (int i = 1; i < size; i++) {
                lastByte = (byte) (bytes[i] ^ lastByte ^ k);
                bytes[i] = lastByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
