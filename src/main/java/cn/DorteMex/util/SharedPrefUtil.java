package cn.DorteMex.util;

import android.content.Context;

/**
 * 本地键值存取，与 SpUtil 使用同一个存储文件
 */
public class SharedPrefUtil {

    public static String getString(Context context, String key, String defValue) {
        return SpUtil.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SpUtil.putString(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return SpUtil.getInt(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SpUtil.putInt(context, key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtil.getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SpUtil.getBoolean(context, key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SpUtil.putBoolean(context, key, value);
    }
}
