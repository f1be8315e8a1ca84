/*
 * Persists home-screen data as strings, plus one int, in the TH_HOME_DATA_CACHE preference store.
 * Each getter reads the key its matching save method writes and returns an empty string when
 * nothing is stored. The home module list is the only entry that also records when it was saved:
 * saveHomeCmsListModuleCache writes a millisecond timestamp next to the data, and
 * getHomeCacheSaveTime reads it back through parseLongSafely. clearCache blanks both module lists,
 * which also empties that timestamp, so the save time then reads as 0.
 */
package app.home.cache;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.PreferenceUtil;

import app.core.support.AppContextHolder;

/**
 * 缓存管理 SharedPreferences
 */
public class CacheManager extends PreferenceUtil {
    public static final String REMIND_REFIT_TIME = "RemindRefitTime";
    public static final String TIRE_MODEL_HIDE_CYCLE = "TireModelHideCycle";
    public static final String AD_SHOW_TIME = "AdShowTime";
    public static final String HOME_CMS_LIST_MODULE_CACHE = "homeCMSListModuleCache";
    public static final String MOTORCYCLE_HOME_CMS_LIST_MODULE_CACHE = "motorcycleHomeCMSListModuleCache";

    public static final String AD_SHOW_COUNT = "ADShowCount";
    /**
     * Prefix joined with HOME_CMS_LIST_MODULE_CACHE to form the key that holds the module list's
     * save time in milliseconds.
     */
    public static final String HOME_CACHE_SAVE_TIME = "homeCacheSaveTime";
    public static final String FUYI_LOU_CACHE_DATA = "KeyFuYiLouCacheData";
    public static String HOME_STYLE_ID = "HOME_STYLE_ID";
    public static final String HOME_TAB_BAR_CACHE_KEY = "HOME_TAB_BAR_CACHE_KEY_VER2";
    public static final String HOME_MODULE_ITEM_INFO = "homeModuleItemInfo";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CacheManager instance;

    /**
     * Only the first caller that still finds instance null inside the lock constructs it; every
     * later call returns that same object.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public static void clearCache() {
        saveHomeCmsListModuleCache("");
        saveMotorcycleHomeCmsListModuleCache("");
    }

    /**
     * 获取首页缓存数据
     */
    public static String getHomeCmsListModuleCache() {
        // Returns "" when no module list has been saved, or after clearCache.
        return PreferenceUtil.getString(
                AppContextHolder.getContext(), HOME_CMS_LIST_MODULE_CACHE, "",
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 获取首页缓存数据的保存时间，如果没有保存过的话，则为0.
     */
    public static long getHomeCacheSaveTime(int isMotorcycle) {
        String time = PreferenceUtil.getString(
                AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME + HOME_CMS_LIST_MODULE_CACHE, "",
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
        // Empty text means the list was never saved or was saved empty, and both give 0. Any other
        // text goes through parseLongSafely, so a malformed value also yields 0.
        if (!TextUtils.isEmpty(time)) {
            return parseLongSafely(time);
        }
        return 0;
    }

    /**
     * 获取复用楼层缓存数据
     */
    public static String getFuYiLouCacheData() {
        return PreferenceUtil.getString(
                AppContextHolder.getContext(), FUYI_LOU_CACHE_DATA, "",
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 保存当前的首页样式id
     */
    public static void saveHomeStyleId(int homeStyleId) {
        PreferenceUtil.putInt(
                AppContextHolder.getContext(), HOME_STYLE_ID, homeStyleId,
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 获取首页样式id
     */
    public static int getHomeStyleId() {
        // Defaults to style 1 when no id has been saved.
        return PreferenceUtil.getInt(
                AppContextHolder.getContext(), HOME_STYLE_ID, 1,
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 获取首页底部导航cache 数据
     */
    public static String getHomeTabBarCache() {
        return PreferenceUtil.getString(
                AppContextHolder.getContext(), HOME_TAB_BAR_CACHE_KEY, "",
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 获取摩托车首页模块缓存数据
     */
    public static String getMotorcycleHomeCmsListModuleCache() {
        return PreferenceUtil.getString(
                AppContextHolder.getContext(), MOTORCYCLE_HOME_CMS_LIST_MODULE_CACHE, "",
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 保存首页模块数据
     */
    public static boolean saveHomeCmsListModuleCache(String jsonCache) {
        // The timestamp is refreshed only for non-empty data. Saving "" or null blanks it, so
        // getHomeCacheSaveTime reports 0 for an empty cache.
        if (!TextUtils.isEmpty(jsonCache)) {
            PreferenceUtil.putString(
                    AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME + HOME_CMS_LIST_MODULE_CACHE,
                    System.currentTimeMillis() + "", SP_KEY.TH_HOME_DATA_CACHE
            );
        } else {
            PreferenceUtil.putString(
                    AppContextHolder.getContext(), HOME_CACHE_SAVE_TIME + HOME_CMS_LIST_MODULE_CACHE, "",
                    SP_KEY.TH_HOME_DATA_CACHE
            );
        }
        // The return value reflects only the data write; the result of the timestamp write above
        // is ignored.
        return PreferenceUtil.putString(
                AppContextHolder.getContext(), HOME_CMS_LIST_MODULE_CACHE, jsonCache,
                SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 获取首页下拉刷新头部广告（首页模块类型37的首个item）缓存数据
     */
    public static String getCmsItemsJson() {
        return PreferenceUtil.getString(
                AppContextHolder.getContext(), HOME_MODULE_ITEM_INFO, "",
                PreferenceUtil.SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 保存首页下拉刷新头部广告（首页模块类型37的首个item）数据
     */
    public static void saveModuleItemInfo(String itemInfoJson) {
        // Stored exactly as given, without the empty check that the tab bar save applies.
        PreferenceUtil.putString(
                AppContextHolder.getContext(), HOME_MODULE_ITEM_INFO, itemInfoJson, SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 保存复用楼层数据
     */
    public static void saveFuYiLouCacheData(String cacheData) {
        PreferenceUtil.putString(
                AppContextHolder.getContext(), FUYI_LOU_CACHE_DATA, cacheData, SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 保存首页底部导航数据
     */
    public static void saveHomeTabBarCache(String jsonCache) {
        // A null argument is stored as an empty string rather than passed through.
        PreferenceUtil.putString(
                AppContextHolder.getContext(), HOME_TAB_BAR_CACHE_KEY,
                (TextUtils.isEmpty(jsonCache) ? "" : jsonCache), SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * 保存摩托车首页模块数据
     */
    public static void saveMotorcycleHomeCmsListModuleCache(String jsonCache) {
        // Unlike the home module save, no timestamp is kept for this list.
        PreferenceUtil.putString(
                AppContextHolder.getContext(), MOTORCYCLE_HOME_CMS_LIST_MODULE_CACHE, jsonCache,
                SP_KEY.TH_HOME_DATA_CACHE
        );
    }

    /**
     * Turns stored text into a long and returns 0 for empty input or any parse failure. For
     * example, "12345" gives 12345, while "12a" throws NumberFormatException, which is reported
     * through DTReportAPI before 0 is returned.
     */
    public static long parseLongSafely(String time) {
        try {
            if (TextUtils.isEmpty(time)) return 0;
            return Long.valueOf(time);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return 0;
    }
}
