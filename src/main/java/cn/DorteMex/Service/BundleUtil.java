package cn.DorteMex.Service;

import cn.DorteMex.util.StringUtils;

import android.annotation.TargetApi;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PersistableBundle;

@TargetApi(value = 21)
public class BundleUtil {

	/**
	 * Nested PersistableBundles are converted recursively; all other values go through putValue,
	 * which throws on types it does not know.
	 */
	public static Bundle toBundle(PersistableBundle persistableBundle) {
		if (persistableBundle == null) {
			return null;
		}
		Bundle bundle = new Bundle();
		for (String key : persistableBundle.keySet()) {
			Object value = persistableBundle.get(key);
			if (value instanceof PersistableBundle) {
				bundle.putBundle(key,
						toBundle((PersistableBundle) value));
			} else {
				putValue(bundle, key, value);
			}
		}
		return bundle;
	}

	/**
	 * Values that cannot be persisted and are not Bundles, such as Parcelables, are silently
	 * dropped instead of throwing.
	 */
	public static PersistableBundle toPersistableBundle(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		PersistableBundle persistableBundle = new PersistableBundle();
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			if (isPersistableValue(value)) {
				putValue(persistableBundle, key, value);
			} else if (value instanceof Bundle) {
				persistableBundle.putPersistableBundle(key,
						toPersistableBundle((Bundle) value));
			}
		}
		return persistableBundle;
	}

	/**
	 * Lists the value types that putValue stores.
	 */
	public static boolean isPersistableValue(Object value) {
		return (value instanceof PersistableBundle) || (value instanceof Integer)
				|| (value instanceof int[]) || (value instanceof Long)
				|| (value instanceof long[]) || (value instanceof Double)
				|| (value instanceof double[]) || (value instanceof String)
				|| (value instanceof String[]) || (value instanceof Boolean)
				|| (value instanceof boolean[]);
	}

	public static void putValue(BaseBundle baseBundle, String key, Object value)
			throws IllegalArgumentException {
		if (value == null) {
			throw new IllegalArgumentException(
					"Unable to determine type of null values");
		} else if (value instanceof Boolean) {
			baseBundle.putBoolean(key, (Boolean) value);
		} else if (value instanceof boolean[]) {
			baseBundle.putBooleanArray(key, (boolean[]) value);
		} else if (value instanceof Integer) {
			baseBundle.putInt(key, (Integer) value);
		} else if (value instanceof int[]) {
			baseBundle.putIntArray(key, (int[]) value);
		} else if (value instanceof Long) {
			baseBundle.putLong(key, (Long) value);
		} else if (value instanceof long[]) {
			baseBundle.putLongArray(key, (long[]) value);
		} else if (value instanceof Double) {
			baseBundle.putDouble(key, (Double) value);
		} else if (value instanceof double[]) {
			baseBundle.putDoubleArray(key, (double[]) value);
		} else if (value instanceof String) {
			baseBundle.putString(key, (String) value);
		} else if (value instanceof String[]) {
			baseBundle.putStringArray(key, (String[]) value);
		} else if (value instanceof PersistableBundle) {
			if (baseBundle instanceof PersistableBundle) {
				((PersistableBundle) baseBundle).putPersistableBundle(key, (PersistableBundle) value);
			} else {
				((Bundle) baseBundle).putParcelable(key, (PersistableBundle) value);
			}
		} else {
			throw new IllegalArgumentException(StringUtils.builderOf("Objects of type ")
					.append(value.getClass().getSimpleName())
					.append(" can not be put into a ")
					.append(BaseBundle.class.getSimpleName()).toString());
		}
	}
}
