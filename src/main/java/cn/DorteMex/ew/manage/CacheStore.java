/*
 * Static facade over a pluggable KeyValueStore that keeps per-product cache metadata under keys
 * built as prefix + name + suffix; for example, prefix "ew_" and name "home" give
 * "ew_home_version". Until store is assigned, reads return defaults ("" for strings, -1 for longs)
 * and writes and removes are dropped. saveProduct writes a product's entries and removeProduct
 * clears them, and the configure methods apply these to the public product and every listed
 * product. String lists are stored as one string joined with a fixed separator.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 缓存Key-Value数据存储
 */

public class CacheStore {
    /**
     * Backing storage that the host must assign before anything is persisted; while it is null,
     * every accessor below is a no-op.
     */
    public static KeyValueStore store = null;

    /**
     * Blanks the version of the public product and then of each listed product. Unlike
     * applyConfigure, it requires a non-null public product and a non-null product list.
     */
    static void removeConfigure(EwConfigure ewConfigure, String prefix) {
        EwProduct pubProduct = ewConfigure.getPubProduct();
        removeProduct(pubProduct, prefix);

        List<EwProduct> products = ewConfigure.getProducts();
        for (EwProduct product : products) {
            removeProduct(product, prefix);
        }
    }

    /**
     * Stores the version, url and min public version of every product of the configure under
     * prefix (the counterpart of removeConfigure).
     */
    static void applyConfigure(EwConfigure ewConfigure, String prefix) {
        EwProduct pubProduct = ewConfigure.getPubProduct();
        if (pubProduct != null) {
            saveProduct(pubProduct, prefix);
        }
        List<EwProduct> products = ewConfigure.getProducts();
        if (products != null) {
            for (EwProduct product : products) {
                saveProduct(product, prefix);
            }
        }
    }

    /**
     * Empties the "ewcash" entry by overwriting it with an empty string instead of removing the
     * key.
     */
    public static void clearCash() {
        putString("ewcash", "");
    }

    /**
     * Only the version key is blanked; the url, min public version, size and modified entries keep
     * their values.
     */
    static void removeProduct(EwProduct product, String prefix) {
        String versionKey = versionKey(prefix, product.getName());
        putString(versionKey, "");
    }

    /**
     * Splits on the same separator that putStringList joins with. TextUtils.split gives an empty
     * array for an empty string, so a blank entry or a missing store yields an empty, mutable
     * list.
     */
    public static ArrayList<String> getStringList(String name) {
        String m = getString(name);
        String separator = "‚‗‚";
        return new ArrayList<>(Arrays.asList(TextUtils.split(m, separator)));
    }

    /**
     * Returns -1 when no store is set; ProductChecker compares this value against a folder's
     * last-modified time.
     */
    public static long getLong(String key) {
        if (store != null)
            return store.getLong(key);
        return -1;
    }

    static String modifiedKey(String prefix, String name) {
        return prefix + name + "_modified";
    }

    static String minPublicVersionKey(String prefix, String name) {
        return prefix + name + "_minpubversion";
    }

    static String sizeKey(String prefix, String name) {
        return prefix + name + "_size";
    }

    static String urlKey(String prefix, String name) {
        return prefix + name + "_url";
    }

    /**
     * 缓存文件版本的唯一标识符
     *
     * @return xxx_version
     */
    public static String versionKey(String prefix, String name) {
        return prefix + name + "_version";
    }

    /**
     * Returns "" when no store is set; otherwise it returns whatever the store gives back.
     */
    public static String getString(String key) {
        String value = "";
        if (store != null)
            value = store.getString(key);
        return value;
    }

    /**
     * tags must be non-null. An element that itself contains the separator would come back as
     * several elements from getStringList.
     */
    public static void putStringList(@NonNull String key, ArrayList<String> tags) {
        String joinSeparator = "‚‗‚";
        String join = TextUtils.join(joinSeparator, tags.toArray(new String[tags.size()]));
        putString(key, join);
    }

    public static void putLong(String key, long value) {
        if (store != null)
            store.putLong(key, value);
    }

    public static void putString(String key, String value) {
        if (store != null)
            store.putString(key, value);
    }

    /**
     * Writes the version, url and min public version under the product's keys; the size and
     * modified keys are not touched here.
     */
    public static void saveProduct(EwProduct product, String prefix) {
        putString(versionKey(prefix, product.getName()), product.getVersion());
        putString(urlKey(prefix, product.getName()), product.getUrl());
        putString(minPublicVersionKey(prefix, product.getName()), product.getMinPublicVersion());
    }

    public static void remove(String key) {
        if (store != null)
            store.remove(key);
    }

    /**
     * Storage contract that the host supplies through store; CacheStore adds only a null check
     * around each call.
     */
    public interface KeyValueStore {
        String getString(String key);

        void putString(String key, String value);

        long getLong(String key);

        void putLong(String key, long value);

        void remove(String key);
    }
}
