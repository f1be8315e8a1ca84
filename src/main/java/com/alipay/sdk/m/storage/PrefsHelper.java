/*
 * Thin wrappers over a private-mode SharedPreferences file chosen by name. The writers use commit,
 * which writes synchronously, and all three methods need a non-null context.
 */
package com.alipay.sdk.m.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsHelper
{
    public static void putString(Context context, String filename, String key, String value)
    {
        // A null value is skipped rather than stored, so an existing value for the key is left
        // unchanged.
        if (value == null)
        {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (editor != null)
        {
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static void putAll(Context context, String filename, Map<String, String> data)
    {
        if (data == null)
        {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (editor != null)
        {
            // All pairs go through one editor and a single commit, so they are saved together.
            for (String key : data.keySet())
            {
                editor.putString(key, data.get(key));
            }
            editor.commit();
        }
    }

    public static String getString(Context context, String filename, String key, String defValue)
    {
        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // defValue is returned when the key is absent.
        return sp.getString(key, defValue);
    }
}
