package push.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push state kept in its own preferences file: the device token, the type of the push that opened
 * the app and the cache-clear level a push asked for. A type or level of -1 means none pending.
 */
public class PushCache {

    private static final String PREFS_NAME = "push_cache";
    private static final String KEY_TOKEN = "push_token";
    private static final String KEY_PUSH_TYPE = "push_type";
    private static final String KEY_CLEAR_LEVEL = "clear_cache_level";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static int getPushType(Context context) {
        return prefs(context).getInt(KEY_PUSH_TYPE, -1);
    }

    public static void setPushType(Context context, int pushType) {
        prefs(context).edit().putInt(KEY_PUSH_TYPE, pushType).apply();
    }

    public static void saveClearLevel(Context context, int level) {
        setClearCacheLevel(context, level);
    }

    public static int getClearCacheLevel(Context context) {
        return prefs(context).getInt(KEY_CLEAR_LEVEL, -1);
    }

    public static void setClearCacheLevel(Context context, int level) {
        prefs(context).edit().putInt(KEY_CLEAR_LEVEL, level).apply();
    }
}
