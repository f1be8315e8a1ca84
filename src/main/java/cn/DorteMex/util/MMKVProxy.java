/*
 * Wraps MMKV setup and moves a SharedPreferences file into the MMKV store that has the same id.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class MMKVProxy {
    final static String TAG = "MMKVProxy";

    public static void initialize(Context context) {
        MMKV.initialize(context);
    }

    public static MMKV migrateSharedPrefs(Context context, String prefId) {
        MMKV kv = MMKV.mmkvWithID(prefId);
        SharedPreferences sp = context.getSharedPreferences(prefId, Context.MODE_PRIVATE);
        kv.importFromSharedPreferences(sp);
        // Cleared only after the import, so the values are copied first; commit writes
        // synchronously.
        sp.edit().clear().commit();
        return kv;
    }
}
