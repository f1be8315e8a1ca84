package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * sharedpreference存取类：所有键存在默认的 MMKV 实例中（与 {@link SharePreferenceUtil} 同一份数据），
 * Context 参数不参与存取。put* 与 save* 同义；getExpireTime 读取以毫秒存放的过期时间。
 */
public class SpUtil {

    private SpUtil() {
    }

    private static MMKV sp(Context context) {
        return SharePreferenceUtil.mmkv();
    }

    // ---- String ----

    public static String getString(Context context, String key, String defValue) {
        return sp(context).decodeString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(String key, String defValue) {
        return getString(null, key, defValue);
    }

    public static String readString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getPrefString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String get(String key, String defValue) {
        return getString(null, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).encode(key, value);
    }

    public static void putString(String key, String value) {
        putString(null, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(String key, String value) {
        putString(null, key, value);
    }

    /**
     * Stores the value as its string form.
     */
    public static void putValue(Context context, String key, Object value) {
        putString(context, key, value == null ? null : String.valueOf(value));
    }

    // ---- int ----

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).decodeInt(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getInt(null, key, defValue);
    }

    public static int getInt(String key) {
        return getInt(null, key, 0);
    }

    public static int getIntOrDefault(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).encode(key, value);
    }

    public static void putInt(String key, int value) {
        putInt(null, key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    /**
     * Stores the chosen number of instalments of an order under the order id.
     */
    public static void saveOrderInstallment(String orderId, int installmentNum) {
        putInt(null, orderId, installmentNum);
    }

    // ---- long ----

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).decodeLong(key, defValue);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return getLong(null, key, defValue);
    }

    public static long getLong(String key) {
        return getLong(null, key, 0L);
    }

    public static long getExpireTime(String key) {
        return getLong(null, key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).encode(key, value);
    }

    public static void putLong(String key, long value) {
        putLong(null, key, value);
    }

    public static void saveLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void saveLong(String key, long value) {
        putLong(null, key, value);
    }

    // ---- boolean ----

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).decodeBool(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(null, key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(null, key, false);
    }

    public static boolean isEnabled(String key) {
        return getBoolean(null, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    // ---- float ----

    public static float getFloat(Context context, String key, float defValue) {
        return sp(context).decodeFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).encode(key, value);
    }

    public static void saveFloat(Context context, String key, float value) {
        putFloat(context, key, value);
    }

    public static void remove(String key) {
        sp(null).removeValueForKey(key);
    }
}
