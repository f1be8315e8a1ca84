package com.sdk.ts.bugoosdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's PrefStore: a plain SharedPreferences wrapper.
 */
public class PrefStore {
    private final SharedPreferences preferences;

    private PrefStore(Context context) {
        preferences = context.getSharedPreferences("bugoo_pref", Context.MODE_PRIVATE);
    }

    public static PrefStore getInstance(Context context) {
        return new PrefStore(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
