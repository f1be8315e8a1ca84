package app.screen;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * JobScheduler 的 extras 只能是 PersistableBundle：在 Bundle 与 PersistableBundle 之间复制可持久化的值
 * （String、int、long、double、boolean 及其数组）
 */
public class BundleConverter {

    private BundleConverter() {
    }

    public static PersistableBundle toPersistableBundle(Bundle bundle) {
        PersistableBundle result = new PersistableBundle();
        if (bundle == null) {
            return result;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null || value instanceof String) {
                result.putString(key, (String) value);
            } else if (value instanceof Integer) {
                result.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                result.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                result.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof String[]) {
                result.putStringArray(key, (String[]) value);
            } else if (value instanceof int[]) {
                result.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                result.putLongArray(key, (long[]) value);
            } else if (value instanceof double[]) {
                result.putDoubleArray(key, (double[]) value);
            } else if (value instanceof boolean[]) {
                result.putBooleanArray(key, (boolean[]) value);
            }
        }
        return result;
    }

    public static Bundle toBundle(PersistableBundle extras) {
        Bundle result = new Bundle();
        if (extras != null) {
            result.putAll(extras);
        }
        return result;
    }
}
