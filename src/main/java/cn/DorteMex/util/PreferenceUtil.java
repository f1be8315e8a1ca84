/*
 * Static helpers that read and write typed key/value pairs in MMKV stores, for callers that
 * previously used SharedPreferences. Each method resolves its store and then calls MMKV's encode
 * or a typed getter. The store comes from an SP_KEY constant, opened once and cached in that
 * constant, or from a name string that storeOf maps back to the constant carrying it. The Context
 * argument is unused except by registerListener. MMKV must already be initialized before any of
 * these calls, since opening a store needs it.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * sharedpreference存取类
 */
public class PreferenceUtil {
    static final String mmkvId = "mmkv";

    /**
     * Only the given key is removed from the store chosen by sp_key; context and type play no
     * part.
     */
    public static void removeKey(Context context, String key, int type, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        mmkv.remove(key);
    }

    /**
     * Removes every key of the store chosen by sp_key.
     */
    public static void clearPreference(Context context, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        mmkv.clearAll();
    }

    public static void putInt(Context context, String key, int value, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        mmkv.encode(key, value);
    }

    public static void putLong(Context context, String key, long value, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        mmkv.encode(key, value);
    }

    public static void putBoolean(Context context, String key, boolean value, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        mmkv.encode(key, value);
    }

    /**
     * Returns defValue when the key has never been written to this store, so the default also
     * covers a freshly cleared store.
     */
    public static int getInt2(Context context, String key, int defValue, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        return mmkv.getInt(key, defValue);
    }


    public static long getLong2(Context context, String key, long defValue, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        return mmkv.getLong(key, defValue);
    }

    public static String getString2(Context context, String key, String defValue, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        return mmkv.getString(key, defValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        return mmkv.getBoolean(key, defValue);
    }

    /**
     * Delegates to getInt2, so both names give identical results; getLong, getString and
     * getBoolean below follow the same pattern.
     */
    public static int getInt(Context context, String key, int defValue, SP_KEY sp_key) {
        return getInt2(context, key, defValue, sp_key);
    }

    public static long getLong(Context context, String key, long defValue, SP_KEY sp_key) {
        return getLong2(context, key, defValue, sp_key);
    }

    public static String getString(Context context, String key, String defValue, SP_KEY sp_key) {
        return getString2(context, key, defValue, sp_key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue, SP_KEY sp_key) {
        return getBoolean2(context, key, defValue, sp_key);
    }

    /**
     * Both setString and saveString go through putString, so they report the same success flag
     * from encode.
     */
    public static boolean setString(Context context, String key, String value, SP_KEY sp_key) {
        return putString(context, key, value, sp_key);
    }

    public static boolean saveString(Context context, String key, String value, SP_KEY sp_key) {
        return putString(context, key, value, sp_key);
    }

    /**
     * Delegates to clearPreferences, which wipes only the store for sp_key; other SP_KEY stores
     * keep their data.
     */
    public static void clear(Context context, SP_KEY sp_key) {
        clearPreferences(context, sp_key);
    }

    public static void clearPreferences(Context context, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();
        mmkv.clearAll();
    }

    /**
     * The returned flag is MMKV's result for the write, so false means the value was not stored.
     */
    public static boolean putString(Context context, String key, String value, SP_KEY sp_key) {
        MMKV mmkv = sp_key.getInstance();

        return mmkv.encode(key, value);
    }

    /**
     * The store named by its MMKV ID (the SP_KEY value, e.g. "tuhu_table"); a name that no SP_KEY
     * carries opens its own store under that ID.
     */
    static MMKV storeOf(String spName) {
        // Matching is exact and case-sensitive on the ID. For example, "HomePreference" finds
        // TH_HOME_PREF, but "homepreference" falls through and opens a separate, empty store.
        for (SP_KEY sp_key : SP_KEY.values()) {
            if (sp_key.value.equals(spName)) {
                return sp_key.getInstance();
            }
        }
        // Unlike the SP_KEY path, the instance opened here is not cached in this class, so each
        // call asks MMKV again.
        return MMKV.mmkvWithID(spName);
    }

    /**
     * The string-named overloads reach the same data as the enum ones. For example, putString(ctx,
     * k, v, "WelcomePreference") is read back by getString(ctx, k, d, SP_KEY.WelcomePreference).
     */
    public static boolean putString(Context context, String key, String value, String spName) {
        return storeOf(spName).encode(key, value);
    }

    public static String getString(Context context, String key, String defValue, String spName) {
        return storeOf(spName).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value, String spName) {
        storeOf(spName).encode(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue, String spName) {
        return storeOf(spName).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue, String spName) {
        return storeOf(spName).getInt(key, defValue);
    }

    /**
     * Registers the listener on the preferences file spName and returns it (to unregister later).
     * MMKV stores report no changes (MMKV does not implement the listener), so this is the
     * platform file of that name: values written through this class's MMKV stores do not reach it.
     */
    public static SharedPreferences registerListener(Context context, String spName,
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // MODE_PRIVATE keeps the platform file readable only by this app.
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sp.registerOnSharedPreferenceChangeListener(listener);
        return sp;
    }

    public static void putLong(Context context, String key, long value, String spName) {
        storeOf(spName).encode(key, value);
    }

    public static long getLong(Context context, String key, long defValue, String spName) {
        return storeOf(spName).getLong(key, defValue);
    }

    /**
     * Each constant's value is the MMKV ID of its store. Changing a value makes existing data
     * under the old ID unreachable, and if two constants shared a value, storeOf would return the
     * first.
     */
    public enum SP_KEY {
        TH_TABLE("tuhu_table"),
        SP_NAME("TuHu_Preference"),
        TH_FOUND("tuhu_found"),
        TH_FX("tuhu_fx"),
        TH_WIFI("tuhu_wifi"),
        TH_LOC("tuhu_location"),
        TH_BBS("TuHuBBS"),
        TH_BBSCONFIG("bbs_config"),
        TH_FOUND_MSG("Found_MSG"),
        TH_HOME("home_lastremindtime"),
        TH_LOG("tuHuLog"),
        TH_PUSH("push_info"),
        TH_HOME_PREF("HomePreference"),
        TH_HOME_DATA_CACHE("home_data_cache"),
        TH_HOME_CATEGORY_DATA_CACHE("home_category_data_cache"),
        TH_DB_CONFIG("tuhu_db_config"),
        TUHU_HOMECONFIG_NAME("TUHU_HOMECONFIG"),
        themeUpdateTimeOff("themeUpdateTimeOff"),
        HOME_STATUS("home_status_color"),
        Name_UpdateTime("UpdateTime"),
        UPDATEDEFAULTCARMODLETIME_NAME("UpdateDefaultCarModleTime"),
        WelcomePreference("WelcomePreference"),
        CookiePersistence("CookiePersistence"),
        FILE_ONE_PUSH_CACHE("FILE_ONE_PUSH_CACHE"),
        ENHANCE_WEBVIEW("enhancedWebView"),
        MY_CENTER_DATA_CACHE("my_center_data_cache"),
        SCENE_MARKET("scene_market"),
        TRACK_ID_MAP("track_id_map"),
        TH_MODULE_CONFIGS("tuhu_module_configs"),
        TUHU_MY_CENTER_FLOAT_BALL("tuhu_my_center_float_ball");

        /**
         * Null until the first getInstance call on this constant, then it holds the opened store
         * for every later call.
         */
        public MMKV mInstance;

        public final String value;

        SP_KEY(String sharedPreferencesName) {
            value = sharedPreferencesName;
        }

        /**
         * Opens the store on first use rather than when the enum loads, so constants that are
         * never used never open a store.
         */
        public MMKV getInstance() {
            if (mInstance == null) {
                mInstance = MMKV.mmkvWithID(value);
            }
            return this.mInstance;
        }

        public String value() {
            return value;
        }
    }

}
