package com.sdk.ts.bugoosdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's SharePrefHelper: a plain SharedPreferences wrapper.
 */
public class SharePrefHelper {
    private final SharedPreferences preferences;

    private SharePrefHelper(Context context) {
        preferences = context.getSharedPreferences("bugoo_pref", Context.MODE_PRIVATE);
    }

    public static SharePrefHelper getInstance(Context context) {
        return new SharePrefHelper(context);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getAsString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}
