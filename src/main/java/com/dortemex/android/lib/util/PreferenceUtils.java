/*
 * Stores key/value data in MMKV in two styles. Static helpers take a Context and resolve an MMKV
 * instance on every call, either the default store named by storeName or a store named by the
 * caller. An instance, shared through getInstance, keeps one MMKV and its editor for the default
 * store. Building that instance imports any SharedPreferences file of the same name into MMKV and
 * then empties it. Lists are saved as fastjson strings. Instance methods need init to have
 * assigned mmkv and editor.
 */
package com.dortemex.android.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** sp操作工具类 ，推荐使用MMKV */
public class PreferenceUtils{
    /**
     * Set lazily by getInstance; popBoolean reads through this reference rather than through the
     * receiver.
     */
    public static PreferenceUtils instance;
    public SharedPreferences.Editor editor;
    /**
     * Used both as the default MMKV id and as the SharedPreferences file name that init migrates
     * from.
     */
    public static String storeName = "TUHU_MERCHANT";
    public  MMKV mmkv;

    public PreferenceUtils(Context context) {
        // On a new object both fields are null, so init always runs here. A RuntimeException is
        // swallowed, and any field not yet assigned stays null.
        if (mmkv == null || editor == null) {
            try{
                init(context);
            }catch (RuntimeException ex){
                // 初始化失败时忽略
            }

        }
    }



    /**存入一个布尔值*/
    public static void setBoolean(Context context, String key, boolean value) {
        // Each static setter resolves the store again and commits straight away. The boolean
        // result of commit is ignored.
        SharedPreferences.Editor editor = getMmkv(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    public static void setBooleanInStore(Context context, String key,boolean value, String store) {
        SharedPreferences.Editor editor = getMmkvInStore(context,store).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setInt(Context context, String key, int value) {//存入一个Int值
        SharedPreferences.Editor editor = getMmkv(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static void setIntInStore(Context context, String key,int value, String store) {
        SharedPreferences.Editor editor = getMmkvInStore(context, store).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setLong(Context context, String key, long value) {//存入一个Long值
        SharedPreferences.Editor editor = getMmkv(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setLongInStore(Context context, String key, long value, String store) {//存入一个Long值
        SharedPreferences.Editor editor = getMmkvInStore(context, store).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**存入一个字符串
     * @param key键
     * @param value 值
     * @param store 需要存入那个store
     */
    public static void setItem(Context context, String key, String value, String store) {
        SharedPreferences.Editor editor = getMmkvInStore(context, store).edit();
        // The key is stored with an "item" prefix, so setItem("a") writes "itema". Only getItem
        // adds the same prefix when reading.
        editor.putString("item"+key, value);
        editor.commit();
    }

    public static void setString(Context context, String key, String value) {//存入一个String值
        SharedPreferences.Editor editor = getMmkv(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setStringInStore(Context context, String key, String value, String store) {//存入一个String值
        SharedPreferences.Editor editor = getMmkvInStore(context, store).edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Empties only the named store; the default store is untouched unless its name is passed.
     */
    public static void clearStore(Context context,String store){
        SharedPreferences.Editor editor = getMmkvInStore(context, store).edit();
        editor.clear();
        editor.commit();
    }

    public static Map<String, String> getAllInStore(Context context,String store){
        MMKV mmkvInStore = getMmkvInStore(context,store);
        // Values that are not strings, such as booleans or numbers, are converted to their string form.
        Map<String, ?> all = mmkvInStore.getAll();
        // A null value stays null in the result rather than becoming the text "null".
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            result.put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        return result;
    }

    public static boolean getBoolean3(Context context, String key, boolean
            defaultValue) {//获取一个boolean值
        return getMmkv(context).getBoolean(key, defaultValue);
    }


    public static boolean getBooleanInStore(Context context, String key, boolean defaultValue, String store) {//获取一个布尔值

        return getMmkvInStore(context, store).getBoolean(key, defaultValue);

    }
    //单例使用
    public static PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton keeps no reference to an activity.
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public static int getInt3(Context context, String key, int defaultValue) {
        //获取一个int值
        return getMmkv(context).getInt(key, defaultValue);
    }

    public static int getIntInStore(Context context, String key, int defaultValue, String store) {//获取一个整型数

        return getMmkvInStore(context,store).getInt(key, defaultValue);

    }

    public static long getLong3(Context context, String key, long
            defaultValue) {//获取一个Long值
        return getMmkv(context).getLong(key, defaultValue);
    }

    public static long getLongInStore(Context context, String key, long
            defaultValue, String store) {
        //获取一个Long值
        return getMmkvInStore(context, store).getLong(key, defaultValue);
    }

    public static MMKV getMmkv(Context context) {
        try {
            // MMKV throws IllegalStateException before it has been initialized. The catch
            // initializes it with the given context and retries once, and a second failure
            // propagates.
            return MMKV.mmkvWithID(storeName);
        } catch (IllegalStateException e) {
            // MMKV尚未初始化时先初始化再获取
            MMKV.initialize(context);
            return MMKV.mmkvWithID(storeName);
        }
    }

    public static MMKV getMmkvInStore(Context context, String store) {
        try {
            return MMKV.mmkvWithID(store);
        } catch (IllegalStateException e) {
            // MMKV尚未初始化时先初始化再获取
            MMKV.initialize(context);
            return MMKV.mmkvWithID(store);
        }
    }

    public static String getItem(Context context, String key, String
            beStore) {//获取一个自定义store的字符串
        MMKV sp = getMmkvInStore(context, beStore);

        if (sp != null) {
            // A missing key yields an empty string rather than null.
            return sp.getString("item" + key, "");
        }
        return "";
    }

    public static String getString3(Context context, String key, String defaultValue) {//获取一个字符串
        return getMmkv(context).getString(key, defaultValue);
    }

    public static String getStringInStore(Context context, String key, String defaultValue, String store) {
        return getMmkvInStore(context, store).getString(key, defaultValue);
    }



    public static void remove(Context context, String key) {
        // Unlike the setters, removal failures are caught and printed instead of propagating.
        try {
            SharedPreferences.Editor editor = getMmkv(context).edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void removeInStore(Context context, String key, String store) {
        try {
            SharedPreferences.Editor editor = getMmkvInStore(context, store).edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init(Context context) {
        // Order matters: MMKV is opened first, then the old SharedPreferences data is imported
        // into it. The old file is cleared afterwards, so later runs find nothing left to import.
        mmkv = getMmkv(context);

        //将原来的SharedPreferences数据导入MMKV
        SharedPreferences spOld = context.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        mmkv.importFromSharedPreferences(spOld);
        spOld.edit().clear().commit();
        // This editor is reused by every instance setter, remove and clear, all on the default
        // store.
        editor = mmkv.edit();
    }

    /**
     * 存入键是key的value
     *
     * @param key
     * @param value
     */
    public void setLong(String key, long value) {
        //存入一个Long值
        editor.putLong(key, value);
        // Commits immediately, so each instance write is persisted on its own.
        editor.commit();
    }

    public void setString(String key, String value) {//存入一个String值
        editor.putString(key, value);
        editor.commit();
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setInt(String key, int value) {
        //存入一个Int值
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 利用 fastjson 序列化 List 后存入
     *
     * @param json
     * @param list
     */
    public <T > void setList(String json, List < T > list) {
        try {
            // A null list is not written, so an earlier value stored under the same key
            // stays in place.
            if (list != null) {
                // The list is serialized first, so a serialization error is caught below and
                // nothing is written.
                String json_t = JSON.toJSONString(list);

                // When init failed and editor is null, the list is silently dropped.
                if (editor != null) {
                    editor.putString(json, json_t);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean getBoolean2(String key, boolean defaultValue) {
        return
                mmkv.getBoolean(key, defaultValue);
    }

    public String getString2(String key, String defaultValue) {//获取一个String值
        return mmkv.getString(key, defaultValue);


    }
    /**
     * 利用 fastjson 将 json 反序列化成 List
     *
     * @param json
     * @param <T>
     * @return
     */
     public <T> List<T> getList(String json) {
        // A missing key returns a new empty ArrayList rather than null.
        List<T> list = new ArrayList<T>();
        String json_t = getString2(json, null);
        if (json_t == null) {
            return list;
        }
        return JSON.parseObject(json_t,new TypeReference<List<T>>(){});
    }

    public int getInt2(String key, int defaultValue) {//获取一个Int值
        return mmkv.getInt(key, defaultValue);
    }
    public long getLong2(String key, long defaultValue) {//获取一个Long值
        return mmkv.getLong(key, defaultValue);
    }

    public void remove(String key) {//删除某一个值
        try {
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every key in the default store, including values migrated from SharedPreferences.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }




    public boolean popBoolean(String key) {
        // Returns true when the key is absent, then stores false. The first call for a key returns
        // true and every later call returns false.
        boolean value = instance.getBoolean2(key, true);
        editor.putBoolean(key, false);
        editor.commit();
        return value;
    }
}
