package cn.zenbedex.android.core.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

	private static final String prefsFileName = decodeString("", 23);

	private static void putTyped(SharedPreferences.Editor editor, String key, Object value) {
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		}
	}

	public static void saveValue(Context ctx, String prefsName, String key, String value) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		putTyped(editor, key, value);
		editor.commit();
	}

	public static void saveString(Context ctx, String key, String value) {
		saveValue(ctx, prefsFileName, key, value);
	}

	public static void saveLong(Context ctx, String key, long value) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	private static Object getTyped(SharedPreferences prefs, String key, Object defaultValue) {
		if (defaultValue instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return prefs.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Float) {
			return prefs.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return prefs.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof String) {
			return prefs.getString(key, (String) defaultValue);
		}
		return null;
	}

	public static Object getValue(Context ctx, String prefsName, String key, Object defaultValue) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return getTyped(prefs, key, defaultValue);
	}

	public static Object getDefaultValue(Context ctx, String key, Object defaultValue) {
		return getValue(ctx, prefsFileName, key, defaultValue);
	}

	public static String decodeString(String ret, int temp) {
		try {
			String key = "";
			char byteArray2[] = ret.toCharArray();
			int len = byteArray2.length / 2;
			byte byteArray01[] = new byte[len];
			for (int i = 0; i < len; i++) {
				byteArray01[i] = (byte) (((key.indexOf(byteArray2[2 * i]) << 4) | (key.indexOf(byteArray2[2 * i + 1]))));
			}
			byte a = (byte) (temp ^ 0x4a);
			byteArray01[0] ^= 6;
			byte d = byteArray01[0];
			for (int s = 1; s < len; s++) {
				byte c = byteArray01[s];
				byteArray01[s] = (byte) (d ^ byteArray01[s] ^ a);
				d = c;
			}

			String res = new String(byteArray01, "");
			return res;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
