/*
 * Stores home-page data as key-value entries in one preference store, SP_KEY.TH_HOME_DATA_CACHE,
 * through PreferenceUtil's static helpers and the application context. Setters and getters pair up
 * by key. The entries cover page snapshots in three slots picked by a type number, CMS list and
 * module caches with a save-time stamp written beside them, the style id, tool-box values, the tab
 * bar config and a once-a-day check for car maintenance. Each getter passes its own default for
 * unset keys. Save times are kept as decimal strings and read back as long, with 0 for absent or
 * unreadable.
 */
package cn.DorteMex.Activity.home.cache;

import android.text.TextUtils;

import app.core.support.AppContextHolder;

import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;

public class HomeCache extends PreferenceUtil {
    public static final String AD_SHOW_COUNT_KEY = "ADShowCount";
    public static final String AD_SHOW_TIME_KEY = "AdShowTime";
    public static final String TOOL_BOX_NEED_SHOW_COUNT_KEY = "KeyToolBoxNeedShowCount";
    public static final String TOOL_BOX_CACHE_DATE_KEY = "KeyToolBoxCacheDate";
    public static final String FU_YI_LOU_CACHE_DATA_KEY = "KeyFuYiLouCacheData";
    public static final String CAR_MAINTAIN_UPDATE_ONCE_DAY_KEY = "KeyHomeCarMaintainUpdateOnceDay";
    public static final String REMIND_REFIT_TIME_KEY = "RemindRefitTime";
    public static final String TIRE_MODEL_HIDE_CYCLE_KEY = "TireModelHideCycle";
    /**
     * Three page snapshot slots: setMyHomeCache and getMyHomeCache map type 1 to MY_HOME_A, 2 to
     * MY_HOME_B and any other number to MY_HOME.
     */
    private static final String MY_HOME = "MyHome";
    private static final String MY_HOME_A = "MyHomeA";
    private static final String MY_HOME_B = "MyHomeB";
    private static final String HOME_CMS_LIST_CACHE_KEY = "homeCMSListCache";
    private static final String HOME_CMS_LIST_MODULE_CACHE_KEY = "homeCMSListModuleCache";
    private static final String HOME_TAB_BARS_RESOURCE_CONFIG_KEY = "HomeTabBarsResourceConfig";
    /**
     * Prefix for save-time keys. The CMS list stamp appends the style id, so style 2 gives
     * "homeCacheSaveTime2", and the module stamp appends HOME_CMS_LIST_MODULE_CACHE_KEY.
     */
    private static final String HOME_CACHE_SAVE_TIME_KEY = "homeCacheSaveTime";
    static String HOME_STYLE_ID_KEY = "HOME_STYLE_ID";

    /**
     * Passing "" empties the chosen slot, and clearMyHomeCache relies on this for type 2.
     */
    public static void setMyHomeCache(int type, String str) {
        String KEY_HOME_CACHE = MY_HOME;
        if (type == 1) {
            KEY_HOME_CACHE = MY_HOME_A;
        } else if (type == 2) {
            KEY_HOME_CACHE = MY_HOME_B;
        }
        PreferenceUtil.putString(AppContextHolder.getContext(), KEY_HOME_CACHE, str, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static void setHomeStyleId(int homeStyleId) {
        PreferenceUtil.putInt(AppContextHolder.getContext(), HOME_STYLE_ID_KEY, homeStyleId, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Writes the save-time stamp first, as current millis or as "" when moduleCache is null or
     * empty, then writes the data. The returned flag comes only from the data write.
     */
    public static boolean setHomeCMSListModuleCache(String moduleCache) {
        if (!TextUtils.isEmpty(moduleCache)) {
            PreferenceUtil.putString(AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME_KEY + HOME_CMS_LIST_MODULE_CACHE_KEY, "" + System.currentTimeMillis(), SP_KEY.TH_HOME_DATA_CACHE);
        } else {
            PreferenceUtil.putString(AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME_KEY + HOME_CMS_LIST_MODULE_CACHE_KEY, "", SP_KEY.TH_HOME_DATA_CACHE);
        }
        return PreferenceUtil.putString(AppContextHolder.getContext(), HOME_CMS_LIST_MODULE_CACHE_KEY, moduleCache, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Follows the same order as the module setter, but the stamp key carries styleId, so
     * getHomeCacheSaveTime(styleId) reads it back. An empty str also blanks the stamp, which that
     * getter then reports as 0.
     */
    public static boolean setHomeCMSListCache(int styleId, String str) {
        if (!TextUtils.isEmpty(str)) {
            PreferenceUtil.putString(AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME_KEY + styleId, "" + System.currentTimeMillis(), SP_KEY.TH_HOME_DATA_CACHE);
        } else {
            PreferenceUtil.putString(AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME_KEY + styleId, "", SP_KEY.TH_HOME_DATA_CACHE);
        }
        return PreferenceUtil.putString(AppContextHolder.getContext(), HOME_CMS_LIST_CACHE_KEY, str, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static void setFuYiLouCacheData(String data) {
        PreferenceUtil.putString(AppContextHolder.getContext(), FU_YI_LOU_CACHE_DATA_KEY, data, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static void setCarMaintainUpdateDay(String day) {
        PreferenceUtil.putString(AppContextHolder.getContext(), CAR_MAINTAIN_UPDATE_ONCE_DAY_KEY, day, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Blanks page slot 2 and the CMS list, and blanks the save time for style 2 only, so stamps
     * for other style ids keep their values.
     */
    public static void clearHomeCache() {
        clearMyHomeCache();
        setHomeCMSListCache(2, "");
    }

    /**
     * Only the type 2 slot is cleared; the type 1 and default slots are left as they are.
     */
    public static void clearMyHomeCache() {
        setMyHomeCache(2, "");
    }

    public static void setToolBoxNeedShowCount(int count) {
        PreferenceUtil.putInt(AppContextHolder.getContext(), TOOL_BOX_NEED_SHOW_COUNT_KEY, count, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static void setToolBoxCacheDate(String date) {
        PreferenceUtil.putString(AppContextHolder.getContext(), TOOL_BOX_CACHE_DATE_KEY, date, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Null or empty config is stored as "".
     */
    public static void setHomeTabBarsConfig(String config) {
        String value = "";
        if (!TextUtils.isEmpty(config)) {
            value = config;
        }
        PreferenceUtil.putString(AppContextHolder.getContext(), HOME_TAB_BARS_RESOURCE_CONFIG_KEY, value, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static String getHomeCMSListModuleCache() {
        return PreferenceUtil.getString2(AppContextHolder.getContext(), HOME_CMS_LIST_MODULE_CACHE_KEY, "", SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static String getHomeCMSListCache(int styleId) {
        return PreferenceUtil.getString2(AppContextHolder.getContext(), HOME_CMS_LIST_CACHE_KEY, "", SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Returns the stored millis for styleId, or 0 when the stamp is missing, empty or not a
     * number.
     */
    public static long getHomeCacheSaveTime(int styleId) {
        String saveTime = PreferenceUtil.getString2(AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME_KEY + styleId, "", SP_KEY.TH_HOME_DATA_CACHE);
        if (!TextUtils.isEmpty(saveTime)) {
            return parseSaveTime(saveTime);
        }
        return 0;
    }

    /**
     * Long.valueOf accepts only a plain decimal long: "12345" gives 12345, while "12.5" or "abc"
     * throws, the message is logged at debug level and 0 is returned.
     */
    private static long parseSaveTime(String saveTime) {
        long cacheSaveTime = 0;
        try {
            if (TextUtils.isEmpty(saveTime)) {
                return cacheSaveTime;
            }
            return Long.valueOf(saveTime);
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
            return 0;
        }
    }

    public static String getFuYiLouCacheData() {
        return PreferenceUtil.getString2(AppContextHolder.getContext(), FU_YI_LOU_CACHE_DATA_KEY, "", SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Defaults to the key text itself, which never equals a yyyy-MM-dd string, so
     * isCarMaintainDayChanged reports a change on the first call.
     */
    public static String getCarMaintainUpdateDay() {
        return PreferenceUtil.getString2(AppContextHolder.getContext(), CAR_MAINTAIN_UPDATE_ONCE_DAY_KEY, CAR_MAINTAIN_UPDATE_ONCE_DAY_KEY, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static int getHomeStyleId() {
        return PreferenceUtil.getInt2(AppContextHolder.getContext(), HOME_STYLE_ID_KEY, 1, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static String getHomeTabBarsConfig() {
        return PreferenceUtil.getString2(AppContextHolder.getContext(), HOME_TAB_BARS_RESOURCE_CONFIG_KEY, "", SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * When unset, returns the text of TOOL_BOX_NEED_SHOW_COUNT_KEY rather than an empty string,
     * and that text matches no date string.
     */
    public static String getToolBoxCacheDate() {
        return PreferenceUtil.getString2(AppContextHolder.getContext(), TOOL_BOX_CACHE_DATE_KEY, TOOL_BOX_NEED_SHOW_COUNT_KEY, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static int getToolBoxNeedShowCount() {
        return PreferenceUtil.getInt2(AppContextHolder.getContext(), TOOL_BOX_NEED_SHOW_COUNT_KEY, 0, SP_KEY.TH_HOME_DATA_CACHE);
    }

    public static String getMyHomeCache(int type) {
        String KEY_HOME_CACHE = MY_HOME;
        if (type == 1) {
            KEY_HOME_CACHE = MY_HOME_A;
        } else if (type == 2) {
            KEY_HOME_CACHE = MY_HOME_B;
        }
        return PreferenceUtil.getString2(AppContextHolder.getContext(), KEY_HOME_CACHE, "", SP_KEY.TH_HOME_DATA_CACHE);
    }

    // Returns true once per calendar day and records today as the last update day.
    public static boolean isCarMaintainDayChanged() {
        String updateDay = getCarMaintainUpdateDay();
        // Today is formatted as yyyy-MM-dd so it compares directly with the stored string.
        String currentDay = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        if (TextUtils.equals(updateDay, currentDay)) {
            return false;
        }
        // Recording the day before returning true makes every later call on the same day return
        // false.
        setCarMaintainUpdateDay(currentDay);
        return true;
    }
}
