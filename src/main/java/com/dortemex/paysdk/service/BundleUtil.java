/*
 * Converts data between Android's Bundle and PersistableBundle, copying nested bundles
 * recursively. isPersistableBundleType picks out the value types a PersistableBundle accepts,
 * putIntoBundle writes one value through the typed put that matches its runtime class, and the two
 * to* methods walk each key and combine both helpers.
 */
package com.dortemex.paysdk.service;

import android.annotation.TargetApi;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * BaseBundle and PersistableBundle first appear in API level 21, so the annotation tells lint this
 * class is only used from that level.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BundleUtil {

    /**
     * Returns false for null and for types such as Float or Parcelable, which toPersistableBundle
     * then drops.
     */
    public static boolean isPersistableBundleType(Object value) {
        return value instanceof PersistableBundle ||
                value instanceof Integer ||
                value instanceof int[] ||
                value instanceof Long ||
                value instanceof long[] ||
                value instanceof Double ||
                value instanceof double[] ||
                value instanceof String ||
                value instanceof String[] ||
                value instanceof Boolean ||
                value instanceof boolean[];
    }

    /**
     * Boxed values are unboxed into the typed put, so the stored type follows the object's class:
     * a Long 5L becomes a long entry, not an int.
     */
    public static void putIntoBundle(BaseBundle bundle, String key, Object value) throws IllegalArgumentException {
        if (value == null) {
            throw new IllegalArgumentException("Unable to determine type of null values");
        }
        if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[]) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[]) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[]) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[]) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof PersistableBundle) {
            // A nested PersistableBundle is stored under key, not merged into the target.
            if (bundle instanceof PersistableBundle) {
                ((PersistableBundle) bundle).putPersistableBundle(key, (PersistableBundle) value);
            } else {
                ((Bundle) bundle).putParcelable(key, (PersistableBundle) value);
            }
        } else {
            // Reached by any type without a branch above, e.g. a Float, so callers must filter
            // values first.
            throw new IllegalArgumentException("Objects of type " + value.getClass().getSimpleName() + " can not be put into a " + BaseBundle.class.getSimpleName());
        }
    }

    /**
     * Returns null for null input.
     */
    public static Bundle toBundle(PersistableBundle persistableBundle) {
        if (persistableBundle == null) {
            return null;
        }

        Bundle result = new Bundle();

        for (String key : persistableBundle.keySet()) {
            Object value = persistableBundle.get(key);
            if (value instanceof PersistableBundle) {
                // Converting nested bundles here makes them readable with getBundle, unlike
                // putIntoBundle, which would store them as a Parcelable.
                result.putBundle(key, toBundle((PersistableBundle) value));
            } else {
                putIntoBundle(result, key, value);
            }
        }

        return result;
    }

    /**
     * Entries of unsupported types are silently skipped: {"a": 1, "b": 2.5f, "c": Bundle{"d":
     * "x"}} becomes {"a": 1, "c": {"d": "x"}}.
     */
    public static PersistableBundle toPersistableBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        PersistableBundle persistableBundle = new PersistableBundle();
        for (String key : bundle.keySet()) {
            Object object = bundle.get(key);
            if (isPersistableBundleType(object)) {
                putIntoBundle(persistableBundle, key, object);
            } else if (object instanceof Bundle) {
                persistableBundle.putPersistableBundle(key, toPersistableBundle((Bundle) object));
            }
        }

        return persistableBundle;
    }
}
