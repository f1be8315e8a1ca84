/*
 * Wraps one shared MMKV instance in static typed getters and setters and collects the key names
 * stored in it. initAndImportSp must run before any other method, because store stays null until
 * then. On its first run it hands every PreferenceUtil.SP_KEY value to SpMigrator, then sets a
 * flag so the import is not repeated. The Context parameters are accepted by the overloads but
 * never read. When a key is absent, the defaults are false, 0, -1, -1 and "" for boolean, float,
 * int, long and string.
 */
package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class PrefsUtil {

    /**
     * Set only by initAndImportSp, and every accessor dereferences it directly, so calling one
     * before initialization throws NullPointerException.
     */
    public static MMKV store;

    public static final String MMKV_ID = "mmkv";
    /**
     * Stored in the same MMKV file as the imported data, so clearing that file also clears this
     * flag, and the import runs again on the next initialization.
     */
    public static final String KEY_IS_IMPORT_SP = "IsImportSP";
    public static final String KEY_NETWORK_MONITOR_RATE = "NetworkMonitorRate";
    public static final String KEY_ALL_TRACK_MONITOR_RATE = "allTrackMonitorRate";
    public static final String KEY_AB_TESTING_UPLOAD_LAST_TIME = "abTestingUploadLastTime";
    public static final String KEY_CHECK_RECORD_LAST_ACCESS_PREFIX = "checkRecordLastAccessTimeBy_";
    public static final String KEY_OPEN_INSTALL = "OpenInstall";
    public static final String KEY_TRACK_INSTALLATION = "trackInstallation";
    public static final String KEY_TRACK_ATTRIBUTION = "trackAttribution";
    public static final String KEY_TRACK_TEST_SWITCH = "trackTestSwitch";
    public static final String KEY_IS_BG_ACTIVE = "isBgActive";
    public static final String KEY_REACH_LOG_ID = "reachLogId";
    public static final String KEY_REACH_TRACK_ID = "reachTrackId";
    public static final String KEY_OPEN_LOCATION_POPUP = "openLocationPopup";
    public static final String KEY_DEBUG_ENV_APPLY_NEXT_LAUNCH = "debug_env_apply_on_next_launch";
    public static final String KEY_DEBUG_SKIP_WELCOME_ENV_UI = "debug_skip_welcome_env_ui";

    /**
     * Fields of an interface are implicitly public static final, so this and the following nested
     * interfaces only group key names.
     */
    public interface OrderInfoKeys {
        String KEY_ORDER_INFO_TYPE = "orderInfoType";
    }

    public interface UserKeys {
        String KEY_USER_ID = "user_id";//    user_id
        String KEY_USER_NAME = "user_name";//    user_name
        String KEY_AVATAR_PATH = "avatar_path";// 头像
        String KEY_USER_GROWTH = "user_growth";//    用户成长值
        String KEY_USER_LEVEL = "user_level";//    用户等级
        String KEY_USER_SIGN_STATE = "user_sign_state";//用户签到状态
        String KEY_PERSONAL_CENTER_TASK_LIST = "personal_center_task_list";//我的任务信息
    }

    public interface LoginKeys {
        String KEY_FORCED_LOGIN_TIMES = "forced_login_times";// 需强制登录的次数
        String KEY_FIRST_LOGIN_PER_DAY = "time_of_first_login_per_day";// 每天首次登录时间
    }

    public interface OrderCountKeys {
        String KEY_ORDER_ALL = "order_all";// 全部订单数量
        String KEY_UNPAID_COUNT = "unpaid_count";// 待付款 数量
        String KEY_CONFIRM_WAIT_COUNT = "confirm_wait_count";// 待确认数量
        String KEY_INSTALL_WAIT_COUNT = "install_wait_count";// 待安装数量
        String KEY_COMMENT_WAIT_COUNT = "comment_wait_count";// 待评价数量
        String KEY_COUPON_COUNT = "coupon_count";// 优惠券数量
    }

    public interface HubKeys {
        String KEY_HUB_DETAIL = "hub_detail"; //hub缓存
    }

    public interface AppPayKeys {
        String KEY_APP_PAY = "AppPay";
    }

    public interface WechatKeys {
        String KEY_WECHAT_LOADING = "wechat_loading";
    }

    public interface KefuKeys {
        //聊天默认顶部bar
        String KEY_KEFU_TOP_BAR = "kefu_top_Bar";
    }

    public interface GpsKeys {
        String KEY_GPS_PROVINCE = "KEY_GPS_PROVINCE";
        String KEY_GPS_CITY = "KEY_GPS_CITY";
        String KEY_GPS_DISTRICT = "KEY_GPS_DISTRICT";
    }

    public interface CacheKeys {
        String KEY_CACHE_TIME = "cache_time";// 缓存时间
        String VEHICLE_CLASS = "vehicleClass";// 车辆类型
    }

    public interface PerfectInfoKeys {
        String KEY_FAST_TO_PERFECT_INFO = "fast_to_perfect_info";
    }

    public interface CircleKeys {
        String KEY_GIVE_ONE_GREAT = "give_one_great";
        String KEY_IS_SHOW_ADD_CIRCLE_TIPS = "is_show_add_circle_tips";
        String KEY_CIRCLE_MODULE_CHAT_TIPS = "circle_module_chat_tips";
    }

    public interface TireKeys {
        /**
         * Keys are case-sensitive, so tire_recommend and the upper-case TIRE_RECOMMEND_ keys below
         * are separate entries.
         */
        String KEY_TIRE_RECOMMEND = "tire_recommend";
        String KEY_EASTER_EGG_TIMES = "easter_egg_times";//彩蛋次数
        String KEY_EGG_FIRST_SHOW = "egg_first_show";//第一次使用彩蛋
        String KEY_EGG_LAST_SHOW = "egg_last_show";//最近一次使用彩蛋
        String KEY_EGG_SHOW_FLAG = "egg_show_flag";
        String KEY_EGG_TIME_COUNT = "egg_time_count";//彩蛋展示的时间
        String KEY_TIMELIMITED_BUY = "timelimitedbuy";//限时购
        String KEY_TIRE_RECOMMEND_PLUS_1 = "TIRE_RECOMMEND_PLUS_1";
        String KEY_TIRE_RECOMMEND_DIALOG_2 = "TIRE_RECOMMEND_DIALOG_2";
        String KEY_TIRE_RECOMMEND_BUBBLE = "TIRE_RECOMMEND_BUBBLE";
        String KEY_TIRE_RECOMMEND_DIALOG_1 = "TIRE_RECOMMEND_DIALOG_1";
        String KEY_TIRE_RECOMMEND_PLUS_2 = "TIRE_RECOMMEND_PLUS_2";
        String KEY_TIRE_RECOMMEND_TRANSFERINFOS = "TIRE_RECOMMEND_TRANSFERINFOS";
        String KEY_TIRE_LIST_ORIGINAL_SIZE_FOR_TID = "TIRE_LIST_ORIGINAL_SIZE_FOR_TID";
        String KEY_DETAIL_LOCATION_TIP_CLOSE = "DETAIL_LOCATION_TIP_CLOSE";
        String KEY_TIRE_LIST_TOP_PIC_TIME = "TIRE_LIST_TOP_PIC_TIME";
        String KEY_TIRE_LIST_CHOOSE_ORIGINAL_SIZE_TIP = "TIRE_LIST_CHOOSE_ORIGINAL_SIZE_TIP";
    }

    public interface PoliceKeys {
        String KEY_SH_POLICE_APP = "sh_police_app";
    }

    public interface MtKeys {
        String KEY_MT_NOTICE = "mt_notice";
        String KEY_TRIP_DISTANCE_SHOW_TIME = "trip_distance_show_time";
        String KEY_OPEN_LOCATION_TIME = "open_location_time";
        String KEY_MT_CHOOSE_TAB = "mt_choose_tab";//首页上次选中tab
    }

    public interface StoreDetailKeys {
        String KEY_STORE_IN_DETAIL_PAGE = "store_in_detail_page";
        String KEY_PROMOTION_DIALOG = "promotion_dialog";
        String KEY_PATTERN_ICON = "pattern_icon";
        String KEY_PURCHASE_RESTRICTION = "purchase_restriction";
        String KEY_COUPON_LABEL = "coupon_label";
        String KEY_GLOBAL_COUPON_POPUP = "global_coupon_popup";
    }

    public interface CityMapKeys {
        String KEY_CITY_MAP = "city_map";
    }

    public interface BatteryKeys {
        String KEY_BATTERY_CONFIG = "battery_config";//电池页面的配置
    }

    /**
     * Once the first import has finished, repeating this call reopens the same id, finds the flag
     * set and migrates nothing.
     */
    public static void initAndImportSp(Context context) {
        // MMKV requires its library to be initialized before mmkvWithID. The id comes from
        // PreferenceUtil.SP_KEY.SP_NAME, not from MMKV_ID.
        store = MMKV.mmkvWithID(PreferenceUtil.SP_KEY.SP_NAME.value);
        // The false default makes a fresh store count as not yet imported.
        boolean isImport = store.decodeBool(KEY_IS_IMPORT_SP, false);
        if (!isImport) {
            int length = PreferenceUtil.SP_KEY.values().length;
            PreferenceUtil.SP_KEY[] temp = PreferenceUtil.SP_KEY.values();
            // Every SP_KEY constant, SP_NAME included, is passed to SpMigrator.migrate by its
            // value().
            for (PreferenceUtil.SP_KEY spKey : temp) {
                SpMigrator.migrate(context, spKey.value());
            }
            // The flag is written only after the whole loop, so if a migrate call throws, the flag
            // stays false and the next run retries every key.
            store.encode(KEY_IS_IMPORT_SP, true);
        }
    }

    /**
     * Both boolean writers call MMKV encode. Its boolean result is discarded here, while putString
     * returns it.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        store.encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    /**
     * MMKV implements SharedPreferences, so getBoolean reads the same entry that encode wrote; a
     * missing key gives false.
     */
    public static boolean getBoolean(Context context, String key) {
        return store.getBoolean(key, false);
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return store.getBoolean(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        store.encode(key, value);
    }

    /**
     * A missing key gives 0f, the same as a stored zero.
     */
    public static float getFloat(Context context, String key) {
        return store.getFloat(key, 0f);
    }

    public static float getFloatOrDefault(Context context, String key, float defaultValue) {
        return store.getFloat(key, defaultValue);
    }

    /**
     * MMKV stores values without a type tag, so a key should be read back with the type it was
     * written with.
     */
    public static void putInt(Context context, String key, int value) {
        store.encode(key, value);
    }

    public static void putInt(String key, int value) {
        store.encode(key, value);
    }

    /**
     * Missing ints read as -1, so a stored -1 cannot be told apart from an absent key; pass
     * another default to getIntOrDefault when that matters.
     */
    public static int getInt(Context context, String key) {
        return getIntOrDefault(context, key, -1);
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        return store.decodeInt(key, defaultValue);
    }

    public static int getInt(String key) {
        return store.decodeInt(key, -1);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return store.decodeInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        // Written through the SharedPreferences-style putLong rather than encode; MMKV stores the
        // value at once, without commit or apply.
        store.putLong(key, value);
    }

    public static void putLong(String key, long value) {
        store.putLong(key, value);
    }

    public static long getLong(Context context, String key) {
        // Missing longs read as -1, the same default the int getters use.
        return store.getLong(key, -1);
    }

    public static long getLongOrDefault(Context context, String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    public static long getLong(String key) {
        return store.getLong(key, -1);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    /**
     * Returns the success flag from MMKV encode; the value, null included, is passed straight to
     * encode.
     */
    public static boolean putString(Context context, String key, String value) {
        return store.encode(key, value);
    }

    public static boolean putString(String key, String value) {
        return store.encode(key, value);
    }

    /**
     * Missing strings read as an empty string, not null. There is no key-only getString, so
     * callers without a Context use getStringOrDefault.
     */
    public static String getString(Context context, String key) {
        return getStringOrDefault(context, key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }

    /**
     * Deletes the entry, after which every getter returns its default for this key.
     */
    public static void remove(String key) {
        store.remove(key);
    }
}
