/*
 * Wraps SharedPreferences for typed writes and reads, either in a caller-named file or in a
 * default file whose name is decoded at class load. Writes go through putValue and commit
 * synchronously, reads go through readValue, and the Java type of the value or default chooses
 * which setter or getter runs.
 */
package cn.zenbedex.android.core.tuhu.device3;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    private static final String PREFS_NAME = decodeString("", 61);

    /**
     * Only Boolean, Integer, Float, Long and String are stored; any other type, or null, writes
     * nothing, though the caller still commits.
     */
    private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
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

    public static void saveString(Context context, String prefsName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        putValue(editor, key, value);
        // commit writes synchronously and its success result is not checked.
        editor.commit();
    }

    public static void saveDefaultString(Context context, String key, String value) {
        saveString(context, PREFS_NAME, key, value);
    }

    /**
     * Uses the default file and writes the long directly, without going through putValue.
     */
    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The default's type picks the getter, so a default of 0 reads an int while 0L reads a long; a
     * stored value of another type makes the getter throw ClassCastException, and a null or
     * unsupported default returns null.
     */
    private static Object readValue(SharedPreferences sp, String key, Object defValue) {
        Object value = null;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof String) {
            value = sp.getString(key, (String) defValue);
        }
        return value;
    }

    public static Object getValue(Context context, String prefsName, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return readValue(sp, key, defValue);
    }


    public static Object getDefaultValue(Context context, String key, Object defValue) {
        return getValue(context, PREFS_NAME, key, defValue);
    }

    /**
     * Uses the same pair-reading and chained XOR decoding as the other classes, with key method
     * XOR 0x31 and first-byte constant 0x7c; failures print a trace and return an empty string.
     */
    public static String decodeString(String encoded, int method) {
        try {
            int len = encoded.length() / 2;
            byte[] out = new byte[len];
            char[] items = encoded.toCharArray();

            for (int i = 0; i < out.length; i++) {

                int p1 = "".indexOf(items[i * 2]) << 4;
                int p2 = "".indexOf(items[i * 2 + 1]);
                out[i] = (byte) (p1 | p2);
            }

            byte key = (byte) (method ^ 0x31);

            out[0] ^= (byte) 0x7c;
            byte old = out[0];

            for (int i = 1; i < len; i++) {
                byte current = out[i];
                out[i] = (byte) (old ^ out[i] ^ key);
                old = current;
            }

            return new String(out, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
