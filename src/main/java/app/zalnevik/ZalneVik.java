/*
 * Gives static access to a pluggable key-value store that holds per-product EW state. Keys are
 * built from the type, the product name and a suffix, and every read or write goes through the
 * storage field. With no store set, writes are dropped and reads fall back to -1 or an empty
 * string. Product versions are cleared by writing an empty string, which the version checks treat
 * as no match.
 */
package app.zalnevik;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * EW preload cache storage backed by a key-value store.
 */
public class ZalneVik {

  public interface KeyValueStore {
    int getInt(String key);
    void putInt(String key, int value);
    long getLong(String key);
    void putLong(String key, long value);
    String getString(String key);
    void putString(String key, String value);
    void remove(String key);
  }

  public static KeyValueStore storage;

  /**
   * For type ew_ and name shop this gives ew_shop_modified; the other key builders differ only in
   * their suffix.
   */
  public static String getModifiedKey(String type, String name) {
    return "" + type + name + "_modified";
  }

  public static String getVersionKey(String type, String name) {
    return "" + type + name + "_version";
  }

  public static String getUrlKey(String type, String name) {
    return "" + type + name + "_url";
  }

  public static String getMinPubVersionKey(String type, String name) {
    return "" + type + name + "_minpubversion";
  }

  public static String getSizeKey(String type, String name) {
    return "" + type + name + "_size";
  }

  public static void putLongToStore(String key, long value) {
    if (storage != null) {
      storage.putLong(key, value);
    }
  }

  public static void putIntToStore(String key, int value) {
    if (storage != null) {
      storage.putInt(key, value);
    }
  }

  public static long getLongFromStore(String key) {
    return storage != null ? storage.getLong(key) : -1L;
  }

  public static int getIntFromStore(String key) {
    return storage != null ? storage.getInt(key) : -1;
  }

  public static void putStringToStore(String key, String value) {
    if (storage != null) {
      storage.putString(key, value);
    }
  }

  public static String getStringFromStore(String key) {
    return storage != null ? storage.getString(key) : "";
  }

  public static void putStringList(@NonNull String key, ArrayList<String> list) {
    // Elements are joined with a fixed separator string, so an element that contains it splits
    // into several elements on read.
    String stringSet = TextUtils.join("‚‗‚", list.toArray(new String[list.size()]));
    putStringToStore(key, stringSet);
  }

  public static ArrayList<String> getStringList(String key) {
    // An empty stored value yields an empty list.
    return new ArrayList<>(Arrays.asList(TextUtils.split(getStringFromStore(key), "‚‗‚")));
  }

  public static void removeFromStore(String key) {
    if (storage != null) {
      storage.remove(key);
    }
  }

  /**
   * Records the version, URL and minimum public version under their keys. EwConfigManager stores
   * the modified time separately.
   */
  public static void saveProductInfo(EwProduct product, String type) {
    putStringToStore(getVersionKey(type, product.getName()), product.getVersion());
    putStringToStore(getUrlKey(type, product.getName()), product.getUrl());
    putStringToStore(getMinPubVersionKey(type, product.getName()), product.getMinPublicVersion());
  }

  public static void clearProductVersion(EwProduct product, String type) {
    putStringToStore(getVersionKey(type, product.getName()), "");
  }

  /**
   * Blanks the version of the public product and of every listed product.
   */
  public static void clearConfigure(EwConfigure ewConfigure, String type) {
    if (ewConfigure.getPubProduct() != null) {
      clearProductVersion(ewConfigure.getPubProduct(), type);
    }

    if (ewConfigure.getProducts() != null && !ewConfigure.getProducts().isEmpty()) {
      for (EwProduct product : ewConfigure.getProducts()) {
        clearProductVersion(product, type);
      }
    }
  }
  /**
   * 重置 ewcash_new 标记
   */
  public static void markCacheReset() {
    // Writes an empty string rather than removing the key.
    putStringToStore("ewcash_new", "");
  }
}
