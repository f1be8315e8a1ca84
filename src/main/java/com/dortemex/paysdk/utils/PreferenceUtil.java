/*
 * Gives one-call static access to named SharedPreferences files. Every method takes a Context and
 * a file name, opens that file in MODE_PRIVATE, and does a single read or write. Writes go through
 * an editor and apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a read right after a write sees the new value.
 */
package com.dortemex.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 便于调用SharedPreferences的辅助类
 */
public class PreferenceUtil {


    /**
     * Returns defValue when the key is absent; a key stored with another type, such as a long,
     * makes getBoolean throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue,
                                     String spFileName) {
        SharedPreferences setPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return setPreferences.getBoolean(key, defValue);
    }


    /**
     * Reads what setSaveItem wrote: both add the prefix item, so key abc is stored as itemabc and
     * getString with abc would not find it. A missing entry yields an empty string.
     */
    public static String getSaveItem(Context context, String key, String spFileName) {

        SharedPreferences setPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);

        if (setPreferences != null) {
            return setPreferences.getString("item" + key, "");
        }
        return "";
    }

    /**
     * Stores under item+key; read it back only with getSaveItem.
     */
    public static void setSaveItem(Context context, String key, String value, String spFileName) {
        SharedPreferences.Editor mEditor = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE).edit();
        mEditor.putString("item" + key, value);
        mEditor.apply();
    }


    /**
     * Same lookup as getBoolean, for longs; a value written by setInt is an Integer and makes this
     * throw ClassCastException.
     */
    public static long getLong(Context context, String key, long defValue,
                               String spFileName) {
        SharedPreferences setPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return setPreferences.getLong(key, defValue);
    }

    /**
     * 该函数移除缓存文件中指定的数据并存储到文件
     *
     * @param context  该函数的上下文
     * @param key      需要移除的键值
     * @param fileName 缓存文件的名字
     */
    public static void remove(Context context, String key, int state,
                              String fileName) {
        // Removing a key that is not present leaves the file unchanged; the key is used as given,
        // without the item prefix that setSaveItem adds.
        SharedPreferences.Editor shareActivity = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        shareActivity.remove(key);
        shareActivity.apply();
    }

    /**
     * 该函数将指定的key-value键值对存储到缓存中
     *
     * @param context  该函数的上下文
     * @param key      键值对的键值
     * @param value    新的键值对的键值
     * @param fileName 缓存文件的名字
     */
    public static void setBoolean(Context context, String key, boolean value,
                                  String fileName) {
        // Replaces any earlier value under the key, whatever its type.
        SharedPreferences.Editor shareActivity = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        shareActivity.putBoolean(key, value);
        shareActivity.apply();

    }

    public static int getInt(Context context, String key, int defValue,
                             String spFileName) {
        SharedPreferences setPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return setPreferences.getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value,
                              String fileName) {
        SharedPreferences.Editor shareActivity = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        shareActivity.putInt(key, value);
        shareActivity.apply();
    }

    public static void setLong(Context context, String key, long value,
                               String fileName) {
        SharedPreferences.Editor shareActivity = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        shareActivity.putLong(key, value);
        shareActivity.apply();
    }


    public static String getString(Context context, String key, String defValue,
                                   String spFileName) {
        SharedPreferences setPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return setPreferences.getString(key, defValue);
    }

    /**
     * Passing null as value removes the key, so getString then returns its defValue.
     */
    public static void setString(Context context, String key, String value,
                                 String fileName) {
        SharedPreferences.Editor shareActivity = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        shareActivity.putString(key, value);
        shareActivity.apply();

    }

    /**
     * 清除指定缓存文件中的所有数据
     *
     * @param context
     * @param fileName
     */
    public static void clearAll(Context context, String fileName) {
        // Drops every key in the named file, item-prefixed entries included.
        SharedPreferences.Editor shareActivity = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        shareActivity.clear();
        shareActivity.apply();
    }

    public static Map<String, String> getAll(Context context, String fileName) {
        SharedPreferences sp = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The cast is unchecked: values keep the types they were written with, so entries from
        // setBoolean or setLong are not Strings when read from this map.
        return (Map<String, String>) sp.getAll();
    }

    public static SharedPreferences registerOnSharedPreferenceChangeListener(
            Context context,
            String fileName,
            SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {

        // Returns the preferences so the caller can unregister later; Android holds the listener
        // only weakly, so the caller must keep its own reference or callbacks may stop.
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(
                onSharedPreferenceChangeListener);
        return sharedPreferences;
    }


}
