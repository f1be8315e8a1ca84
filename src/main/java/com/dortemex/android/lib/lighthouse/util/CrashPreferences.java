/*
 * Persists small key-value settings through Android SharedPreferences in private mode, either in
 * the fixed file named by PREF_NAME or in a file the caller names. The static methods look the
 * file up from the application context on every call and commit each change synchronously, so they
 * need no setup. The instance methods go through the singleton from getInstance, which keeps one
 * SharedPreferences and one Editor that every instance write reuses and commits at once. Both
 * paths write the same fixed file, so a value put statically can be read through the instance, and
 * the reverse.
 */
package com.dortemex.android.lib.lighthouse.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

public class CrashPreferences {
    /**
     * Name of the default file; the constructor and the static methods without a file argument
     * spell out the same literal, so changing this constant alone does not move where they write.
     */
    public static final String PREF_NAME = "TUHU_CRASH";
    private SharedPreferences preferences;
    /**
     * Single editor shared by all instance writes; each write commits straight away, so no pending
     * change outlives the call that made it.
     */
    private Editor editor;
    private static CrashPreferences instance;

    private CrashPreferences(Context context) {
        // If opening the file throws a RuntimeException it is swallowed, leaving both fields null
        // while construction still succeeds.
        if (this.preferences == null || this.editor == null) {
            try {
                this.preferences = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE);
                this.editor = this.preferences.edit();
            } catch (RuntimeException ignored) {
                ;
            }
        }

    }

    /**
     * File-scoped writers take the file name as the last argument; commit writes to disk before
     * returning, and its success flag is discarded.
     */
    public static void putBooleanInFile(Context context, String key, boolean value, String filetitle) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE).edit();
        editorTemp.putBoolean(key, value);
        editorTemp.commit();
    }

    /**
     * Writers without a file argument target PREF_NAME's file; each call opens its own Editor, so
     * static callers never share uncommitted edits.
     */
    public static void putInt(Context context, String key, int value) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE).edit();
        editorTemp.putInt(key, value);
        editorTemp.commit();
    }

    public static void putIntInFile(Context context, String key, int value, String filetitle) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE).edit();
        editorTemp.putInt(key, value);
        editorTemp.commit();
    }

    public static void putLong(Context context, String key, long value) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE).edit();
        editorTemp.putLong(key, value);
        editorTemp.commit();
    }

    public static void putLongInFile(Context context, String key, long value, String filetitle) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE).edit();
        editorTemp.putLong(key, value);
        editorTemp.commit();
    }

    /**
     * Stores under the key prefixed with "item", so putItemInFile(ctx, "3", v, f) writes key
     * "item3"; read it back with getItemFromFile and the unprefixed key, or with the prefixed key
     * through the other readers.
     */
    public static void putItemInFile(Context context, String key, String value, String filetitle) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE).edit();
        editorTemp.putString("item" + key, value);
        editorTemp.commit();
    }

    public static void putString(Context context, String key, String value) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE).edit();
        editorTemp.putString(key, value);
        editorTemp.commit();
    }

    public static void putStringInFile(Context context, String key, String value, String filetitle) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE).edit();
        editorTemp.putString(key, value);
        editorTemp.commit();
    }

    /**
     * Removes every key in the named file and commits, leaving an empty preference file behind.
     */
    public static void clearFile(Context context, String filetitle) {
        Editor editorTemp = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE).edit();
        editorTemp.clear();
        editorTemp.commit();
    }

    /**
     * Returns the file's whole map under an unchecked cast: values stored by putInt, putLong or
     * putBoolean stay Integer, Long or Boolean, so using them as String throws ClassCastException
     * where they are read.
     */
    public static Map<String, String> getAllFromFile(Context context, String filetitle) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE);
        return (Map<String, String>) preferences.getAll();
    }

    /**
     * Readers return defValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean4(Context context, String key, boolean defValue) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    public static boolean getBooleanFromFile(Context context, String key, boolean defValue, String filetitle) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Builds the singleton from the application context on the first call; later calls return it
     * and ignore their Context argument.
     */
    public static CrashPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new CrashPreferences(context.getApplicationContext());
        }

        return instance;
    }

    public static int getInt4(Context context, String key, int defValue) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static int getIntFromFile(Context context, String key, int defValue, String filetitle) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static long getLong4(Context context, String key, long defValue) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    public static long getLongFromFile(Context context, String key, long defValue, String filetitle) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    /**
     * Reads the "item"-prefixed key written by putItemInFile and falls back to an empty string
     * when it is absent.
     */
    public static String getItemFromFile(Context context, String key, String filetitle) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE);
        return preferences != null ? preferences.getString("item" + key, "") : "";
    }

    public static String getString4(Context context, String key, String defValue) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static String getStringFromFile(Context context, String key, String defValue, String filetitle) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    /**
     * Unlike the writers, the removers catch and print any exception, so a failed removal does not
     * reach the caller.
     */
    public static void removeKey(Context context, String key) {
        try {
            Editor editorTemp = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE).edit();
            editorTemp.remove(key);
            editorTemp.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeKeyFromFile(Context context, String key, String filetitle) {
        try {
            Editor editorTemp = context.getApplicationContext().getSharedPreferences(filetitle, Context.MODE_PRIVATE).edit();
            editorTemp.remove(key);
            editorTemp.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void putBoolean(Context context, String key, boolean value) {
        Editor prefsEditor = context.getApplicationContext().getSharedPreferences("TUHU_CRASH", Context.MODE_PRIVATE).edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    /**
     * Clears and commits the fixed file through the shared editor, wiping keys written by the
     * static methods too.
     */
    public void clear() {
        this.editor.clear();
        this.editor.commit();
    }

    public boolean getBoolean3(String key, boolean defValue) {
        return this.preferences.getBoolean(key, defValue);
    }

    public int getInt3(String key, int defValue) {
        return this.preferences.getInt(key, defValue);
    }

    public long getLong3(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    public String getString3(String key, String defValue) {
        return this.preferences.getString(key, defValue);
    }

    /**
     * Reads the flag with default true, then stores false, so the first call for an unset key
     * returns true and later calls return false until the key is set to true again; for an unset
     * "x" the calls give true, false, false.
     */
    public boolean getAndResetBoolean(String key) {
        boolean rst = instance.getBoolean3(key, true);
        this.editor.putBoolean(key, false);
        this.editor.commit();
        return rst;
    }

    public void remove(String key) {
        try {
            this.editor.remove(key);
            this.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Instance writers commit on the shared editor after every put, so each value is on disk when
     * the call returns.
     */
    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    public void putString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }
}
