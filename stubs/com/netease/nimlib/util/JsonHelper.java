package com.netease.nimlib.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s JsonHelper: no IM service here. Plain JSON helpers.
 */
public class JsonHelper {
    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    public static void putLong(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a long value with a non-null key cannot fail
        }
    }
}
