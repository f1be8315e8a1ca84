package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * sharedpreference存取类：键值存在默认的 MMKV 实例 {@link #defaultMmkv} 中（{@link SpUtil} 读写同一份数据）。
 * init 在应用启动时初始化 MMKV；Context 参数不参与存取。
 * e / b / d 是调用方沿用的短名：读字符串、写字符串、读 long。
 */
public class SharePreferenceUtil {

    public static MMKV defaultMmkv;

    private SharePreferenceUtil() {
    }

    public static synchronized void init(Context context) {
        MMKV.initialize(context.getApplicationContext());
        defaultMmkv = MMKV.defaultMMKV();
    }

    static synchronized MMKV mmkv() {
        if (defaultMmkv == null) {
            defaultMmkv = MMKV.defaultMMKV();
        }
        return defaultMmkv;
    }

    public static boolean contains(Context context, String key) {
        return mmkv().containsKey(key);
    }

    public static String getString(Context context, String key) {
        return mmkv().decodeString(key, "");
    }

    public static String getStringValue(Context context, String key) {
        return getString(context, key);
    }

    public static String e(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        mmkv().encode(key, value);
    }

    public static void b(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return mmkv().decodeInt(key, 0);
    }

    public static int getIntValue(Context context, String key) {
        return getInt(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        mmkv().encode(key, value);
    }

    public static long getLong(Context context, String key) {
        return mmkv().decodeLong(key, 0L);
    }

    public static long d(Context context, String key) {
        return getLong(context, key);
    }

    public static void putLong(Context context, String key, long value) {
        mmkv().encode(key, value);
    }

    public static void putFloat(Context context, String key, float value) {
        mmkv().encode(key, value);
    }
}
