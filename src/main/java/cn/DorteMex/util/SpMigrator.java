package cn.DorteMex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Moves the entries of one SharedPreferences file into the MMKV store of {@link PrefsUtil}.
 */
public final class SpMigrator {

    private SpMigrator() {
    }

    /**
     * Imports every entry of the SharedPreferences file spName into {@link PrefsUtil#store}.
     * The SharedPreferences file itself is left as it is.
     */
    public static void migrate(Context context, String spName) {
        if (context == null || spName == null || PrefsUtil.store == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        PrefsUtil.store.importFromSharedPreferences(sp);
    }
}
