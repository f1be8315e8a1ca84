package com.dortemex.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortemex.paysdk.app.PayInit;

/**
 * 收银台 SDK 的 SharedPreferences，存于 {@link #SP_NAME}
 */
public class SharedPreferencesMgr {

    public static final String SP_NAME = "paysdk_config";

    private SharedPreferencesMgr() {
    }

    private static SharedPreferences sp() {
        return PayInit.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
