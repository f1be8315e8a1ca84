package com.telriren.android.il11ii1i11lili1l11l1ii.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Prefs {
    public final static String prefsName = decode("", 113);
    private static String prefsFileName = decode("", 41);
    public final static String prefsKey = decode("", 69);

    public static void removePref(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key).apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void setPrefsName(String prefsName) {
        if (TextUtils.isEmpty(prefsName)) {
            return;
        }
        prefsFileName = prefsName;
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static String getStringFromFile(Context context, String fileName, String key,
                                           String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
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
            byte k = (byte) (key ^ 82);
            byte lastByte = (byte) (28 ^ bytes[0]);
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
