/*
 * Exposes one shared instance that reads typed values from MMKV's default store and writes values,
 * chosen by their runtime type, either to that store or to the default multi-process store. The
 * getters return fixed fallbacks for missing keys, except getStringOrDefault, which takes the
 * caller's.
 */
package cn.DorteMex.util;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * 底层mmkv的包装类,向外提供读写api
 */
public class MmkvStore {

  /**
   * volatile lets the double-checked locking in getInstance hand other threads a fully built
   * instance.
   */
  private static volatile MmkvStore instance;

  public static MmkvStore getInstance(){
    if(instance==null){
      synchronized(MmkvStore.class){
        if(instance==null){
          instance = new MmkvStore();
        }
      }
    }
    return instance;
  }

  public MMKV getDefaultStore() {
    return MMKV.defaultMMKV();
  }

  /**
   * Only putMultiProcess writes here, and none of the getters read it, so values put here must be
   * read through this MMKV directly.
   */
  public MMKV getMultiProcessStore() {
    return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
  }

  public boolean getBoolean(String key) {
    return getDefaultStore().decodeBool(key, false);
  }

  public byte[] getBytes(String key) {
    return getDefaultStore().decodeBytes(key);
  }

  /**
   * The numeric getters fall back to -1, so a stored -1 cannot be told apart from a missing key.
   */
  public double getDouble(String key) {
    return getDefaultStore().decodeDouble(key, -1);
  }

  public float getFloat(String key) {
    return getDefaultStore().decodeFloat(key, -1);
  }

  public int getInt(String key) {
    return getDefaultStore().decodeInt(key, -1);
  }

  public long getLong(String key) {
    return getDefaultStore().decodeLong(key, -1);
  }

  public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
    return getDefaultStore().decodeParcelable(key, tClass);
  }

  /**
   * A missing key reads as the empty string here; getStringOrDefault lets the caller choose
   * another fallback.
   */
  public String getString(String key) {
    return getDefaultStore().decodeString(key, "");
  }

  public String getStringOrDefault(String key, String defaultValue) {
    return getDefaultStore().decodeString(key, defaultValue);
  }

  public Set<String> getStringSet(String key) {
    return getDefaultStore().decodeStringSet(key);
  }

  public MMKV getMMKVWithId(String id){
    return MMKV.mmkvWithID(id);
  }

  /**
   * There is no Double branch, so a Double is stored as its string form; a null value falls
   * through to value.toString() and throws NullPointerException.
   */
  public void putMultiProcess(String key, Object value) {
    MMKV mmkv = getMultiProcessStore();
    if (value instanceof String) {
      mmkv.encode(key, (String) value);
    } else if (value instanceof Integer) {
      mmkv.encode(key, (int) value);
    } else if (value instanceof Boolean) {
      mmkv.encode(key, (boolean) value);
    } else if (value instanceof Float) {
      mmkv.encode(key, (float) value);
    } else if (value instanceof Long) {
      mmkv.encode(key, (long) value);
    } else if (value instanceof Parcelable) {
      mmkv.encode(key, (Parcelable) value);
    } else {
      mmkv.encode(key, value.toString());
    }
  }

  /**
   * Same type dispatch as putMultiProcess, but the value goes to the default store. A Double is
   * stored as a double, so getDouble reads it back.
   */
  public void put(String key, Object value) {
    MMKV mmkv = getDefaultStore();
    if (value instanceof String) {
      mmkv.encode(key, (String) value);
    } else if (value instanceof Double) {
      mmkv.encode(key, (double) value);
    } else if (value instanceof Integer) {
      mmkv.encode(key, (int) value);
    } else if (value instanceof Boolean) {
      mmkv.encode(key, (boolean) value);
    } else if (value instanceof Float) {
      mmkv.encode(key, (float) value);
    } else if (value instanceof Long) {
      mmkv.encode(key, (long) value);
    } else if (value instanceof Parcelable) {
      mmkv.encode(key, (Parcelable) value);
    } else {
      // Any other type, such as a Set or a Short, is stored as its toString() text and can be read
      // back only with getString.
      mmkv.encode(key, value.toString());
    }
  }

}
