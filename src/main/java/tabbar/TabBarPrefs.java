/*
 * Static accessors over PreferenceUtil for crash bookkeeping, update timestamps and the status
 * colour, each going through the application instance. Every getter and setter pair uses the same
 * key and the same SP_KEY table. The table is part of an entry's identity, so the same key in
 * another table is a separate value. The menu and status-bar methods are aliases for the
 * last-update-time and state-colour storage, while the colour update time has its own entry beside
 * the colour. Interval fields are in milliseconds.
 */
package tabbar;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class TabBarPrefs extends PreferenceUtil {
    public static final String KEY_CRASH_COUNT = "crash_count";
    public static final String KEY_CRASH_PATH = "crash_path";
    public static final String KEY_CRASH_EMG = "crash_emg";
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. The product is computed in int arithmetic before
     * widening to long, and it fits below the int maximum.
     */
    public static long threeDayInterval = 3 * 24 * 60 * 60 * 1000;
    public static long oneDayInterval = 24 * 60 * 60 * 1000;
    /**
     * Multiplying by the long oneDayInterval keeps this in long arithmetic: 30 × 86,400,000 =
     * 2,592,000,000 ms, which is above the int maximum.
     */
    public static long thirtyDayInterval = 30 * oneDayInterval;
    public static final String KEY_LAST_UPDATE_TIME = "lastUpdateTime";
    public static final String KEY_UPDATE_TIME = "UpdateTime";
    public static final String KEY_UPDATE_DEFAULT_CAR_MODEL_TIME = "UpdateDefaultCarModleTime";
    public static final String KEY_UPDATE_DEFAULT_CAR_MODEL_TIME_ALT = "UpdateDefaultCarModleTime";
    public static final String KEY_STATE_COLOR = "statecolor";
    public static final String KEY_HOME_STATUS_COLOR = "home_status_color";
    public static final String KEY_THEME_UPDATE_TIME = "themeUpdateTime";
    public static final String KEY_THEME_UPDATE_TIME_OFF = "themeUpdateTimeOff";
    public static final String KEY_HOME_CONFIG = "TUHU_HOMECONFIG";
    public static final String KEY_HTTP_URL = "http_url";
    public static final String KEY_HTTP_CMS_URL = "http_cms_url";
    /**
     * How long a stored tab menu or tab colour stays current before the tab screen stamps a new
     * update time.
     */
    public static long menuUpdateInterval = oneDayInterval;
    /**
     * Same one-day value as menuUpdateInterval, but a separate field, so either can change on its
     * own.
     */
    public static long colorUpdateInterval = oneDayInterval;
    /**
     * Returns 1, not 0, when no count has been stored.
     */
    public static int getCrashCount() {
        return PreferenceUtil.getInt(
                TuHuApplication.getInstance(),
                KEY_CRASH_COUNT,
                1,
                PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public static String getCrashEmergency() {
        return PreferenceUtil.getString(
                TuHuApplication.getInstance(),
                KEY_CRASH_EMG,
                "",
                PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public static String getCrashPath() {
        return PreferenceUtil.getString(
                TuHuApplication.getInstance(),
                KEY_CRASH_PATH,
                "",
                PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Returns 0 when unset; reads the Name_UpdateTime table that the menu update time also uses.
     */
    public static long getLastUpdateTime() {
        return PreferenceUtil.getLong(
                TuHuApplication.getInstance(),
                KEY_LAST_UPDATE_TIME,
                (long) 0,
                PreferenceUtil.SP_KEY.Name_UpdateTime);
    }

    /**
     * Reads KEY_STATE_COLOR, not KEY_HOME_STATUS_COLOR, and returns null when nothing is stored.
     */
    public static String getStateColor() {
        return PreferenceUtil.getString(
                TuHuApplication.getInstance(),
                KEY_STATE_COLOR,
                null,
                PreferenceUtil.SP_KEY.HOME_STATUS);
    }

    /**
     * Kept in a table of its own; returns 0 when no time has been stored.
     */
    public static long getDefaultCarModelUpdateTime() {
        return PreferenceUtil.getLong(
                TuHuApplication.getInstance(),
                KEY_UPDATE_DEFAULT_CAR_MODEL_TIME,
                (long) 0,
                PreferenceUtil.SP_KEY.UPDATEDEFAULTCARMODLETIME_NAME);
    }

    /**
     * Writes the value getCrashCount reads; a stored 0 reads back as 0, while an unset entry reads
     * back as 1.
     */
    public static void setCrashCount(int count) {
        PreferenceUtil.putInt(
                TuHuApplication.getInstance(),
                KEY_CRASH_COUNT,
                count,
                PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Paired with getCrashEmergency; an empty string and an unset entry read back the same.
     */
    public static void setCrashEmergency(String emg) {
        PreferenceUtil.putString(
                TuHuApplication.getInstance(),
                KEY_CRASH_EMG,
                emg,
                PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public static void setCrashPath(String path) {
        PreferenceUtil.putString(
                TuHuApplication.getInstance(),
                KEY_CRASH_PATH,
                path,
                PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public static void setLastUpdateTime(long time) {
        PreferenceUtil.putLong(
                TuHuApplication.getInstance(),
                KEY_LAST_UPDATE_TIME,
                time,
                PreferenceUtil.SP_KEY.Name_UpdateTime);
    }

    public static void setStateColor(String color) {
        PreferenceUtil.putString(
                TuHuApplication.getInstance(),
                KEY_STATE_COLOR,
                color,
                PreferenceUtil.SP_KEY.HOME_STATUS);
    }

    public static void setDefaultCarModelUpdateTime(long time) {
        PreferenceUtil.putLong(
                TuHuApplication.getInstance(),
                KEY_UPDATE_DEFAULT_CAR_MODEL_TIME,
                time,
                PreferenceUtil.SP_KEY.UPDATEDEFAULTCARMODLETIME_NAME);
    }

    /**
     * The menu update time is the last update time of the Name_UpdateTime table.
     */
    public static long getMenuUpdateTime() {
        return getLastUpdateTime();
    }

    /**
     * Writes the same entry as setLastUpdateTime, so a menu stamp also changes getLastUpdateTime
     * and the two always agree.
     */
    public static void setMenuUpdateTime(long time) {
        setLastUpdateTime(time);
    }

    /**
     * The colour update time is kept next to the colour, in the HOME_STATUS table; 0 when unset.
     */
    public static long getColorUpdateTime() {
        // Shares the HOME_STATUS table with the state colour under a different key, so stamping
        // the time leaves the colour itself untouched.
        return PreferenceUtil.getLong(
                TuHuApplication.getInstance(),
                KEY_UPDATE_TIME,
                (long) 0,
                PreferenceUtil.SP_KEY.HOME_STATUS);
    }

    public static void setColorUpdateTime(long time) {
        PreferenceUtil.putLong(
                TuHuApplication.getInstance(),
                KEY_UPDATE_TIME,
                time,
                PreferenceUtil.SP_KEY.HOME_STATUS);
    }

    /**
     * The status bar follows the stored tab colour; null when none is stored.
     */
    public static String getStatusBarColor() {
        return getStateColor();
    }
}

