/*
 * Keeps home-page cache strings, a cache group index and a once-a-day display date in preference
 * stores, using the static get and put helpers inherited from PreferenceUtil. A group index of 1
 * or 2 selects the A or B variant of both the page cache key and the MyHome key, and any other
 * index, including 0, uses the base keys. saveHomeCache writes a save-time stamp beside each
 * group's content, and getHomeCacheSaveTime reads it back as milliseconds, giving 0 when the stamp
 * is missing or cannot be parsed. Almost all entries live in the TH_HOME_DATA_CACHE store. Only
 * the daily date check uses TH_HOME_PREF, so clearAllCaches leaves that date in place.
 */
package cn.DorteMex.Activity.home.config;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;

import com.dortemex.sdk.TuHuCoreInit;

/**
 * HomePreference - 首页SP偏好设置
 *
 * @Package: cn.DorteMex.Activity.home.config
 */
public class HomePreference extends PreferenceUtil {
    /**
     * Reads the index stored by saveHomeGroupIndex, returns def when none has been stored, and
     * logs the value through ApiHelper.
     */
    public static int getHomeGroupIndex(int def) {
        int index = getInt(TuHuCoreInit.getContext(), HOME_GROUP_INDEX_KEY, def, SP_KEY.TH_HOME_DATA_CACHE);
        ApiHelper.logValue("getHomeCacheGroupIndex ", index);
        return index;
    }

    //---------------------HOME_CACHE_KEY-----------------------

    /**
     * 首页缓存组index key
     */
    private static final String HOME_GROUP_INDEX_KEY = "homeGroupIndex";

    /**
     * 首页缓存组A key
     */
    private static final String HOME_CACHE_A_KEY = "homeCacheA";

    /**
     * 首页缓存组B key
     */
    private static final String HOME_CACHE_B_KEY = "homeCacheB";

    /**
     * Overwrites the single group index entry that getHomeGroupIndex reads.
     */
    public static void saveHomeGroupIndex(int index) {
        String log = "saveHomeCacheGroupIndex " + index;
        putInt(TuHuCoreInit.getContext(), HOME_GROUP_INDEX_KEY, index, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Group 1 gives homeCacheA and group 2 gives homeCacheB. Group 0, or an out-of-range value
     * such as 3 or -1, falls through to homeCache, so all of those share one entry.
     */
    private static String getCacheKey(int groupIndex) {
        String cacheKey = HOME_CACHE_KEY;
        if (groupIndex == 1) {
            cacheKey = HOME_CACHE_A_KEY;
        } else if (groupIndex == 2) {
            cacheKey = HOME_CACHE_B_KEY;
        }
        return cacheKey;
    }

    /**
     * Uses the same mapping as getCacheKey for the MyHome keys: 1 gives MyHomeA, 2 gives MyHomeB,
     * and every other value gives MyHome.
     */
    private static String getMyHomeKey(int groupIndex) {
        String myHomeKey = MY_HOME_KEY;
        if (groupIndex == 1) {
            myHomeKey = MY_HOME_A_KEY;
        } else if (groupIndex == 2) {
            myHomeKey = MY_HOME_B_KEY;
        }
        return myHomeKey;
    }

    /**
     * 首页缓存 key
     */
    private static final String HOME_CACHE_KEY = "homeCache";//AB组缓存

    /**
     * 首页缓存保存时间
     */
    private static final String HOME_CACHE_SAVE_TIME_KEY = "homeCacheSaveTime";//AB组缓存记录保存时间

    /**
     * 最新保存的MyHome数据
     */
    private static final String MY_HOME_KEY = "MyHome";

    /**
     * 最新保存的MyHomeA组数据
     */
    private static final String MY_HOME_A_KEY = "MyHomeA";
    /**
     * 最新保存的MyHomeB组数据
     */
    private static final String MY_HOME_B_KEY = "MyHomeB";

    /**
     * Writes content as given under the group's MyHome key. clearUpdateTimes blanks each group by
     * passing an empty string here.
     */
    public static void saveUpdateTime(int groupIndex, String content) {
        String log = "saveUpdateTimeByGroup " + groupIndex + " updateTime=" + content;
        String myHomeKey = getMyHomeKey(groupIndex);
        putString(TuHuCoreInit.getContext(), myHomeKey, content, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * 读取对应组别保存的MyHome数据
     *
     * @param groupIndex 组别（0、1、2）
     * @return String
     */
    public static String getUpdateTime(int groupIndex) {
        // Returns an empty string when the group's MyHome entry was never written.
        String myHomeKey = getMyHomeKey(groupIndex);
        return getString(TuHuCoreInit.getContext(), myHomeKey, "", SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * describe:保存缓存到SharedPreferences
     *
     * @param groupIndex 组别（0、1、2）
     * @param content    响应json
     * @return boolean
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean saveHomeCache(int groupIndex, String content) {
        // The stamp key is HOME_CACHE_SAVE_TIME_KEY joined with the group index. Non-empty content
        // stamps the current epoch milliseconds. Null or empty content blanks the stamp, and
        // getHomeCacheSaveTime then reports 0. The return value reflects only the content write
        // below.
        String cacheKey = getCacheKey(groupIndex);
        if (!TextUtils.isEmpty(content)) {
            putString(TuHuCoreInit.getContext(), ApiHelper.concat(HOME_CACHE_SAVE_TIME_KEY, groupIndex), System.currentTimeMillis() + "", SP_KEY.TH_HOME_DATA_CACHE);
        } else {
            putString(TuHuCoreInit.getContext(), ApiHelper.concat(HOME_CACHE_SAVE_TIME_KEY, groupIndex), "", SP_KEY.TH_HOME_DATA_CACHE);
        }
        return putString(TuHuCoreInit.getContext(), cacheKey, content, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * describe:读取对应组别的首页缓存
     *
     * @param groupIndex 组别（0、1、2）
     * @return String
     */
    public static String getHomeCache(int groupIndex) {
        // Picks the key through the same getCacheKey mapping as saveHomeCache, and returns an
        // empty string when nothing was saved.
        String cacheKey = getCacheKey(groupIndex);
        return getString(TuHuCoreInit.getContext(), cacheKey, "", SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * describe:猜你喜欢最近一次显示日期的key
     */
    private static final String SHOW_GUESS_YOU_LIKE_TIME_KEY = "ShowDradeRexTime ";

    /**
     * describe:猜你喜欢今天是否显示了（每天显示一次）
     *
     * @return boolean
     */
    public static boolean checkDradeRexShownToday() {
        // Compares today's date string with the stored one. On a mismatch, including the first run
        // when nothing is stored, today's date is saved. So the first call on a given day returns
        // false, and every later call that day returns true.
        String currentDateStr = DateUtil.getCurrentDate();
        String cacheDateStr = getString(TuHuCoreInit.getContext(),
                SHOW_GUESS_YOU_LIKE_TIME_KEY, "", SP_KEY.TH_HOME_PREF);
        boolean isSameDate = TextUtils.equals(currentDateStr, cacheDateStr);
        if (!isSameDate) {
            putString(TuHuCoreInit.getContext(), SHOW_GUESS_YOU_LIKE_TIME_KEY, currentDateStr, SP_KEY.TH_HOME_PREF);
        }
        return isSameDate;
    }

    private static final String HOME_SKIN_CACHE_KEY = "homeSkinCache";
    public static String getHomeSkinCache() {
        // Unlike the other getters this defaults to null, so callers must handle null as well as
        // the empty string that clearAllCaches writes.
        return getString(TuHuCoreInit.getContext(), HOME_SKIN_CACHE_KEY, null, SP_KEY.TH_HOME_DATA_CACHE);
    }
    public static void saveHomeSkinCache(String responseStr) {
        putString(TuHuCoreInit.getContext(), HOME_SKIN_CACHE_KEY, responseStr, SP_KEY.TH_HOME_DATA_CACHE);
    }

    /**
     * Null or empty input gives 0. A non-numeric string such as "abc" makes Long.valueOf throw
     * NumberFormatException, which is logged and also turned into 0.
     */
    private static long parseTimestamp(String timestampStr) {
        try {
            if (TextUtils.isEmpty(timestampStr)) return 0;
            return Long.valueOf(timestampStr);
        } catch (Exception e) {
            LogUtil.logMessage(e.getMessage());
            return 0;
        }
    }

    /**
     * describe:获取缓存的保存时间
     *
     * @param groupIndex 组别（0、1、2）
     * @return long
     */
    public static long getHomeCacheSaveTime(int groupIndex) {
        // The key must be built exactly as in saveHomeCache. An empty stamp returns 0 without
        // parsing.
        String timeStr = getString(TuHuCoreInit.getContext(), ApiHelper.concat(HOME_CACHE_SAVE_TIME_KEY, groupIndex), "", SP_KEY.TH_HOME_DATA_CACHE);
        if (!TextUtils.isEmpty(timeStr)) {
            return parseTimestamp(timeStr);
        }
        return 0;
    }

    public static void clearAllCaches() {
        // Passing an empty string to saveHomeCache also blanks each group's save stamp, so
        // afterwards getHomeCacheSaveTime returns 0 for groups 0, 1 and 2.
        saveHomeSkinCache("");
        clearUpdateTimes();
        saveHomeCache(0, "");
        saveHomeCache(1, "");
        saveHomeCache(2, "");
    }

    public static void clearUpdateTimes() {
        saveUpdateTime(0, "");
        saveUpdateTime(1, "");
        saveUpdateTime(2, "");
    }

    /**
     * {@value}
     */
    public static final String AD_SHOW_COUNT_KEY = "ADShowCount";

    /**
     * describe:  显示时间
     */
    public static final String AD_SHOW_TIME_KEY = "AdShowTime";

    /**
     * {@value}
     */
    public static final String SHOW_KEFU_HINT_KEY = "ShowKeFuHint";

    /**
     * {@value}
     */
    public static final String SHOW_RETAIL_KEFU_HINT_KEY = "ShowetailKeFuHint";

    /**
     * {@value}
     */
    public static final String IS_NEW_USER_KEY = "IsNewUser";
    public static final String REMIND_REFIT_TIME_KEY = "RemindRefitTime";

    /**
     * {@value}
     */
    public static final String TIRE_MODEL_HIDE_CYCLE_KEY = "TireModelHideCycle";
}
