/*
 * Wraps one shared MMKV store in static typed getters and setters, next to the string key
 * constants that callers pass to them. initMmkv must run first. It opens the store whose ID comes
 * from PreferenceUtil.SP_KEY.SP_NAME. Only on the first run, it also calls
 * MmkvHelper.openMigratedMmkv for every SP_KEY value and then sets the IsImportSP flag. After
 * that, every accessor reads or writes that same static store. Each getter falls back to a
 * caller-supplied or fixed default when the key is absent.
 */
package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class PreferenceUtil2 {
    public static final String storeName = "mmkv";
    //Network-------------------
    public static final String networkMonitorRate = "NetworkMonitorRate";
    public static final String allTrackMonitorRate = "allTrackMonitorRate";
    public static final String networkStatsSuccessCount = "networkStatsSuccessCount";
    public static final String networkStatsFailureCount = "networkStatsFailureCount";
    /**
     * This flag lives in the same store as the data it guards. Once it is true, initMmkv skips the
     * migration loop on every later call.
     */
    public static final String isImportSp = "IsImportSP";


    //AB
    public static final String abTestingUploadLastTime = "abTestingUploadLastTime";

    //支付
    public interface AppPayKeys {
        String appPay = "AppPay";
    }

    //用户信息
    public interface UserInfoKeys {
        String userId = "user_id";
        String userName = "user_name";
        String avatarPath = "avatar_path";
        String userGrowth = "user_growth";
        String userLevel = "user_level";
        String userSignState = "user_sign_state";
    }

    //订单类目
    public interface OrderCountKeys {
        String orderAll = "order_all";
        String couponCount = "coupon_count";
        String unpaidCount = "unpaid_count";
        String confirmWaitCount = "confirm_wait_count";
        String installWaitCount = "install_wait_count";
        String commentWaitCount = "comment_wait_count";
    }

    //缓存时间
    public interface CacheTimeKeys {
        String cacheTime = "cache_time";
    }

    //mt
    public interface MtPreferenceKeys {
        String mtNotice = "mt_notice";
        String tripDistanceShowTime = "trip_distance_show_time";
        String openLocationTime = "open_location_time";
        String mtChooseTab = "mt_choose_tab";
    }

    //订单信息类型
    public interface OrderInfoTypeKeys {
        String orderInfoType = "orderInfoType";
    }

    //OpenInstall
    public static final String openInstall = "OpenInstall";

    //彩蛋数据 timelimitedbuy
    public interface EasterEggKeys {
        String timelimitedBuy = "timelimitedbuy";
        String easterEggTimes = "easter_egg_times";
        String eggFirstShow = "egg_first_show";
        String eggLastShow = "egg_last_show";
        String eggShowFlag = "egg_show_flag";
        String eggTimeCount = "egg_time_count";
    }

    public interface GiveOneGreatKeys {
        String giveOneGreat = "give_one_great";
    }

    //签到记录上次访问时间的 key 前缀
    public static final String checkRecordLastAccessTimePrefix = "checkRecordLastAccessTimeBy_";

    //猜您喜欢
    public interface DradeRexKeys {
        public interface DradeRexDialogKeys {
            //记录上一次弹窗的时间
            String dradeRexSaveLastShowDialogTime = "guess_you_like_save_last_show_dialog_time";
            //记录上一次弹窗的时间类型
            String dradeRexSaveLastShowDialogTimeType = "guess_you_like_save_last_show_dialog_time_type";
        }

        /**
         * Unlike the surrounding key interfaces, these are int values, not key names.
         */
        public interface DradeRexTypes {
            int dradeRexTypeOne = 1;
            int dradeRexTypeTwo = 2;
            int dradeRexTypeThree = 3;
        }
    }

    //社区评价
    public interface CommunityEvaluateKeys {
        String communityEvaluateShow = "CommunityEvaluateShow";
        String communityEvaluatePublish = "CommunityEvaluatePublish";
    }

    //ShPoliceApp
    public interface ShPoliceAppKeys {
        String shPoliceApp = "sh_police_app";
    }

    public interface PromotionKeys {
        String storeInDetailPage = "store_in_detail_page";
        String promotionDialog = "promotion_dialog";
        String patternIcon = "pattern_icon";
        String purchaseRestriction = "purchase_restriction";
        String couponLabel = "coupon_label";
        String globalCouponPopup = "global_coupon_popup";//全局优惠券浮层
    }

    public interface FastToPerfectInfoKeys {
        String fastToPerfectInfo = "fast_to_perfect_info";
    }

    public interface HubDetailKeys {
        String hubDetail = "hub_detail";
    }

    //电池配置
    public interface BatteryConfigKeys {
        String batteryConfig = "battery_config";
    }

    /**
     * This stays null until initMmkv assigns it. Every accessor below dereferences it, so calling
     * any of them before initMmkv throws a NullPointerException.
     */
    static MMKV store;
    public static void initMmkv(Context context) {
        store = MMKV.mmkvWithID(PreferenceUtil.SP_KEY.SP_NAME.value);
        // 仅首次执行：把各 SP_KEY 对应的旧数据导入一次
        if (!store.decodeBool(isImportSp, false)) {
            // The loop bound calls values() again, which returns a new array of the same length,
            // so indexing into sp_keys stays in range.
            PreferenceUtil.SP_KEY[] sp_keys = PreferenceUtil.SP_KEY.values();
            for (int i = 0; i < PreferenceUtil.SP_KEY.values().length; i++) {
                MmkvHelper.openMigratedMmkv(context, sp_keys[i].value());
            }
            // The flag is written only after the loop finishes. If an open throws partway through,
            // the flag stays false and the whole migration runs again on the next initMmkv.
            store.encode(isImportSp, true);
        }

    }

    public static void putInt(String key, int value) {
        store.encode(key, value);
    }
    public static void putString(String key, String value) {
        store.encode(key, value);
    }
    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }
    public static boolean getBoolean(String key) {
        return store.getBoolean(key, false);
    }
    public static boolean getBoolean(String key, boolean _default) {
        return store.getBoolean(key, _default);
    }
    public static String getString(String key, String _default) {
        return store.decodeString(key, _default);
    }
    /**
     * A missing key returns -1, so a stored -1 cannot be told apart from an absent key.
     */
    public static int getInt(String key) {
        return store.decodeInt(key, -1);
    }

    /**
     * The Context overloads use the same static store as the context-free ones, so the context
     * argument does not select a different store.
     */
    public static void putInt(Context context, String key, int value) {
        store.encode(key, value);
    }

    public static void putString(Context context, String key, String value) {
        store.encode(key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        store.encode(key, value);
    }

    public static int getInt(Context context, String key, int _defaultValue) {
        return store.decodeInt(key, _defaultValue);
    }
    public static boolean getBoolean(Context context, String key) {
        return store.getBoolean(key, false);
    }
    public static boolean getBoolean(Context context, String key, boolean _defaultValue) {
        return store.getBoolean(key, _defaultValue);
    }
    public static String getString(Context context, String key) {
        // This delegates with an empty string as the default, so an absent key returns an empty
        // string rather than null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String _defaultValue) {
        return store.decodeString(key, _defaultValue);
    }

    public static int getInt(Context context, String key) {
        // This delegates with -1, so a missing key behaves the same as in the context-free getInt.
        return getInt(context, key, -1);
    }

    public static void putFloat(Context context, String key, float value) {
        store.encode(key, value);
    }

    public static float getFloat(Context context, String key) {
        // A missing key returns 0f here, while the overload below returns the caller's default.
        return store.getFloat(key, 0f);
    }

    public static float getFloat(Context context, String key, float _default) {
        return store.getFloat(key, _default);
    }

    public static long getLong(Context context, String key) {
        // A missing key returns -1L. Values are written by putLong below, which goes through the
        // SharedPreferences.Editor-style putLong rather than encode.
        return store.getLong(key, -1L);
    }
    public static long getLong(Context context, String key, long _default) {
        return store.getLong(key, _default);
    }
    public static void putLong(Context context, String key, long value) {
        store.putLong(key, value);
    }
    public static void remove(String key) {
        // Removing the key makes every later getter for it return its default again.
        store.remove(key);
    }


}
