/*
 * Typed accessors over PreferenceUtil for a handful of persisted values: crash bookkeeping, the
 * last update time, the home status-bar colour and the default car model update time. Each getter
 * and setter passes the application instance from TuHuApplication plus a fixed key and a named
 * store, so a getter sees a setter's value only while both use the same key and the same store.
 * The key constants and day-length durations are public so other code can share them.
 */
package cn.DorteMex.Activity.tuhutab.j;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class TabBarPrefs extends PreferenceUtil {

    public static final String lastUpdateTimeKey = "lastUpdateTime";
    public static final String updateTimeKey = "UpdateTime";
    public static final String updateDefaultCarModelTimeKey = "UpdateDefaultCarModleTime";
    public static final String defaultCarModelTimeKey = "UpdateDefaultCarModleTime";
    public static final String stateColorKey = "statecolor";
    public static final String homeStatusColorKey = "home_status_color";
    public static final String themeUpdateTimeKey = "themeUpdateTime";
    public static final String themeUpdateTimeOffKey = "themeUpdateTimeOff";

    public static final String homeConfigKey = "TUHU_HOMECONFIG";
    public static final String httpUrlKey = "http_url";
    public static final String httpCmsUrlKey = "http_cms_url";
    public static final String crashCountKey = "crash_count";
    public static final String crashPathKey = "crash_path";
    public static final String crashEmgKey = "crash_emg";

    /**
     * Millisecond durations: threeDays is 259,200,000 and oneDay is 86,400,000. Both fit in int
     * range, even though the arithmetic is done in int.
     */
    public static long threeDays = 3 * 24 * 60 * 60 * 1000;   // 3天
    public static long oneDay = 24 * 60 * 60 * 1000;          // 1天
    /**
     * The 30L makes the product long: 30 days is 2,592,000,000 ms, which exceeds Integer.MAX_VALUE
     * (2,147,483,647) and would wrap if computed in int.
     */
    public static long oneMonth = 30L * 24 * 60 * 60 * 1000;  // 1月

    /**
     * Yields 1, not 0, when no count has been stored in the TH_TABLE store.
     */
    public static int getCrashCount() {
        return getInt2(TuHuApplication.getInstance(), crashCountKey, 1, SP_KEY.TH_TABLE);
    }

    public static String getCrashEmg() {
        return getString2(TuHuApplication.getInstance(), crashEmgKey, "", SP_KEY.TH_TABLE);
    }

    public static String getCrashPath() {
        return getString2(TuHuApplication.getInstance(), crashPathKey, "", SP_KEY.TH_TABLE);
    }

    /**
     * Yields 0 when no update time has been saved.
     */
    public static long getLastUpdateTime() {
        return getLong2(TuHuApplication.getInstance(), lastUpdateTimeKey, 0, SP_KEY.Name_UpdateTime);
    }

    /**
     * Yields null, not an empty string, when no colour is saved, so callers can tell an absent
     * colour from a stored one.
     */
    public static String getStateColor() {
        return getString2(TuHuApplication.getInstance(), stateColorKey, null, SP_KEY.HOME_STATUS);
    }

    public static long getDefaultCarModelUpdateTime() {
        return getLong2(TuHuApplication.getInstance(), updateDefaultCarModelTimeKey, 0,
                SP_KEY.UPDATEDEFAULTCARMODLETIME_NAME);
    }

    public static void setCrashCount(int count) {
        putInt(TuHuApplication.getInstance(), crashCountKey, count, SP_KEY.TH_TABLE);
    }

    public static void setCrashEmg(String emg) {
        putString(TuHuApplication.getInstance(), crashEmgKey, emg, SP_KEY.TH_TABLE);
    }

    public static void setCrashPath(String path) {
        putString(TuHuApplication.getInstance(), crashPathKey, path, SP_KEY.TH_TABLE);
    }

    public static void setLastUpdateTime(long updateTime) {
        putLong(TuHuApplication.getInstance(), lastUpdateTimeKey, updateTime, SP_KEY.Name_UpdateTime);
    }

    public static void setStateColor(String color) {
        putString(TuHuApplication.getInstance(), stateColorKey, color, SP_KEY.HOME_STATUS);
    }

    public static void setDefaultCarModelUpdateTime(long updateTime) {
        putLong(TuHuApplication.getInstance(), updateDefaultCarModelTimeKey, updateTime,
                SP_KEY.UPDATEDEFAULTCARMODLETIME_NAME);
    }
}
