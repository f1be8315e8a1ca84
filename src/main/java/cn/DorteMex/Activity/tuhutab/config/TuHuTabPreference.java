/*
 * Static accessors over PreferenceUtil that persist a last-update time, a default-car-model update
 * time, a state color, and crash count, path and message. Each getter and setter pair uses the
 * same key and SP_KEY group, so a value is visible only through its matching pair. The crash
 * entries share the TH_TABLE group with other stored data but use distinct keys.
 */
package cn.DorteMex.Activity.tuhutab.config;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class TuHuTabPreference extends PreferenceUtil {
    /**
     * The product is computed in int as 259,200,000, which fits. dayMillis is likewise 86,400,000.
     * thirtyDayMillis needs 30L because 30 × 86,400,000 = 2,592,000,000 exceeds Integer.MAX_VALUE
     * and would overflow in int arithmetic.
     */
    public static long threeDayMillis = 3 * 24 * 60 * 60 * 1000;
    public static long dayMillis = 24 * 60 * 60 * 1000;
    public static long thirtyDayMillis = 30L * 24 * 60 * 60 * 1000;

    public static final String KEY_LAST_UPDATE_TIME = "lastUpdateTime";
    public static final String KEY_UPDATE_TIME = "UpdateTime";
    public static final String KEY_UPDATE_DEFAULT_CAR_MODEL_TIME = "UpdateDefaultCarModleTime";
    /**
     * Holds the same string as KEY_UPDATE_DEFAULT_CAR_MODEL_TIME, so both name the same stored
     * entry.
     */
    public static final String KEY_UPDATE_DEFAULT_CAR_MODEL_TIME_ALT = "UpdateDefaultCarModleTime";
    public static final String KEY_STATE_COLOR = "statecolor";
    public static final String KEY_HOME_STATUS_COLOR = "home_status_color";
    public static final String KEY_THEME_UPDATE_TIME = "themeUpdateTime";
    public static final String KEY_THEME_UPDATE_TIME_OFF = "themeUpdateTimeOff";
    public static final String KEY_HOMECONFIG = "TUHU_HOMECONFIG";
    public static final String KEY_HTTP_URL = "http_url";
    public static final String KEY_CRASH_COUNT = "crash_count";
    public static final String KEY_CRASH_PATH = "crash_path";
    public static final String KEY_CRASH_EMG = "crash_emg";


    public static void setLastUpdateTime(long time) {
        PreferenceUtil.putLong(TuHuApplication.getInstance(), KEY_LAST_UPDATE_TIME, time, SP_KEY.Name_UpdateTime);
    }

    public static void setDefaultCarModelUpdateTime(long time) {
        PreferenceUtil.putLong(TuHuApplication.getInstance(), KEY_UPDATE_DEFAULT_CAR_MODEL_TIME, time, SP_KEY.UPDATEDEFAULTCARMODLETIME_NAME);
    }

    public static void setStateColor(String color) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), KEY_STATE_COLOR, color, SP_KEY.HOME_STATUS);
    }

    /**
     * Returns 0 when no time has been stored.
     */
    public static long getLastUpdateTime() {
        return PreferenceUtil.getLong(TuHuApplication.getInstance(), KEY_LAST_UPDATE_TIME, 0L, SP_KEY.Name_UpdateTime);
    }

    /**
     * Returns null when no color has been stored, so callers must handle null.
     */
    public static String getStateColor() {
        return PreferenceUtil.getString(TuHuApplication.getInstance(), KEY_STATE_COLOR, null, SP_KEY.HOME_STATUS);
    }

    public static long getDefaultCarModelUpdateTime() {
        return PreferenceUtil.getLong(TuHuApplication.getInstance(), KEY_UPDATE_DEFAULT_CAR_MODEL_TIME, 0L, SP_KEY.UPDATEDEFAULTCARMODLETIME_NAME);
    }

    /**
     * Defaults to 1 rather than 0 when no count has been stored.
     */
    public static int getCrashCount() {
        return PreferenceUtil.getInt(TuHuApplication.getInstance(), KEY_CRASH_COUNT, 1, SP_KEY.TH_TABLE);
    }

    public static void setCrashPath(String crashPath) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), KEY_CRASH_PATH, crashPath, SP_KEY.TH_TABLE);
    }

    /**
     * Returns "" when no path has been stored.
     */
    public static String getCrashPath() {
        return PreferenceUtil.getString(TuHuApplication.getInstance(), KEY_CRASH_PATH, "", SP_KEY.TH_TABLE);
    }

    public static void setCrashCount(int count) {
        PreferenceUtil.putInt(TuHuApplication.getInstance(), KEY_CRASH_COUNT, count, SP_KEY.TH_TABLE);
    }

    /**
     * Returns "" when no message has been stored.
     */
    public static String getCrashEmg() {
        return PreferenceUtil.getString(TuHuApplication.getInstance(), KEY_CRASH_EMG, "", SP_KEY.TH_TABLE);
    }

    public static void setCrashEmg(String crashEmgString) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), KEY_CRASH_EMG, crashEmgString, SP_KEY.TH_TABLE);
    }
}
