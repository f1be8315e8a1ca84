/*
 * Gives the app a process-wide singleton around MMKV storage. getInstance initializes MMKV with
 * the first context; after that, the typed getters read from the default store and put writes to
 * it. putMultiProcess and getMMKVWithId reach the multi-process store and named stores.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MMKVUtil {

    private static volatile MMKVUtil instance;

    private MMKVUtil(Context context) {
        MMKV.initialize(context);
    }

    /**
     * Locks on every call, so only the first caller's context is passed to MMKV.initialize and
     * later contexts are ignored.
     */
    public static MMKVUtil getInstance(Context context) {
        synchronized (MMKVUtil.class) {
            if (instance == null) {
                instance = new MMKVUtil(context);
            }
            return instance;
        }
    }

    /**
     * 获取默认的MMKV事例
     */
    public MMKV getDefaultMMKV() {
        return MMKV.defaultMMKV();
    }

    /**
     * Missing keys give sentinel defaults: -1 for numbers, false for booleans and an empty string
     * for strings, so a stored -1 cannot be told apart from an absent key.
     */
    public double getDouble(String key) {
        return getDefaultMMKV().decodeDouble(key, -1.0);
    }

    public float getFloat(String key) {
        return getDefaultMMKV().decodeFloat(key, -1);
    }

    public int getInt(String key) {
        return getDefaultMMKV().decodeInt(key, -1);
    }

    public long getLong(String key) {
        return getDefaultMMKV().decodeLong(key, -1);
    }

    public byte[] getBytes(String key) {
        return getDefaultMMKV().decodeBytes(key);
    }

    public boolean getBoolean(String key) {
        return getDefaultMMKV().decodeBool(key, false);
    }

    public String getString(String key) {
        return getDefaultMMKV().decodeString(key, "");
    }

    public String getStringWithDefault(String key, String defValue) {
        return getDefaultMMKV().decodeString(key, defValue);
    }

    public Set<String> getStringSet(String key) {
        return getDefaultMMKV().decodeStringSet(key);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getDefaultMMKV().decodeParcelable(key, tClass);
    }

    /**
     * Types are checked in order; any other type, such as a Double, is stored as its toString form
     * and must be read back with getString. A null value reaches the last branch and throws a
     * NullPointerException.
     */
    public void put(String key, Object value) {
        MMKV kv = getDefaultMMKV();
        if (value instanceof String) {
            kv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            kv.encode(key, (boolean) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Parcelable) {
            kv.encode(key, (Parcelable) value);
        } else {
            kv.encode(key, value.toString());
        }
    }

    /**
     * 获取多进程的MMKV事例，请谨慎使用，注意性能
     */
    public MMKV getMultiProcessMMKV() {
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
    }

    /**
     * Same dispatch as put, but writes to the multi-process default store.
     */
    public void putMultiProcess(String key, Object value) {
        MMKV kv = getMultiProcessMMKV();
        if (value instanceof String) {
            kv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            kv.encode(key, (boolean) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Parcelable) {
            kv.encode(key, (Parcelable) value);
        } else {
            kv.encode(key, value.toString());
        }
    }

    /**
     * 获取对应Id的MMKV实力
     */
    public MMKV getMMKVWithId(String mmkvId) {
        MMKV kv = MMKV.mmkvWithID(mmkvId);
        return kv;
    }
}
