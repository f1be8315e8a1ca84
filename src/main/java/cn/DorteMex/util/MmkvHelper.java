/*
 * Opens the MMKV store named tag, copies in the entries of the SharedPreferences file with the
 * same name and then empties that file; initMmkv must run before either MMKV call.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {

    static final String TAG = "MMKVProxy";

    public static MMKV openMigratedMmkv(Context context, String tag) {
        MMKV mmkv = MMKV.mmkvWithID(tag);
        SharedPreferences sp = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        mmkv.importFromSharedPreferences(sp);
        sp.edit().clear().commit();
        return mmkv;
    }

    public static void initMmkv(Context context){
        MMKV.initialize(context);
    }
}
