package cn.DorteMex.util;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable process-wide state with defaults; values are not saved and return to these defaults when
 * the process restarts.
 */
public class AppConfig {

    /**
     * 屏幕宽高（px），取自系统显示参数；页面取得窗口尺寸后可改写
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static boolean isLogEnabled = false;

    public static boolean isDebugMode = false;

    public static boolean isFirstLaunch = false;

    public static boolean hasLogin = false;

    public static boolean isVibrate = true;

    public static boolean isAutoPlay =  true;

    /**
     * 社区页要打开的 tab（TuHuTabActivity 的 BBS_FOLLOW / BBS_FIRST_CIRCLE / BBS_RANK_TAB），0 为默认
     */
    public static int bbsTabType;

    public static boolean enableSound =  true;

    public static boolean isPushEnabled =  false;

    public static boolean isWifiOnly =  false;

    public static boolean autoRefresh =  true;

    /** Raised when a product's collect state is submitted, so pages showing it can reload. */
    public static boolean collectStateChanged = false;

    public static boolean hasUpdate =  false;

    public static boolean isForeground =  false;

    public static boolean isNetworkAvailable =  false;

    public static boolean isUpgradeForced =  false;

    public static boolean isLocationEnabled =  false;

    public static boolean isShareEnabled =  false;

    public static boolean isCacheEnabled =  true;

    public static boolean showBanner =  true;

    public static boolean debugEnabled =  true;

    public static boolean releaseEnabled =  true;

    public static boolean isTablet =  false;

    public static boolean isSplashShown =  false;

    public static boolean isLoading =  false;

    // Numeric Types - int
    public static int versionCode = 0;

    public static int pageIndex = 0;

    public static int launchCount = 0;

    /**
     * Set once a follow or unfollow succeeded from a forum list, so other screens can tell that
     * follows changed.
     */
    public static boolean followStateChanged = false;

    public static int retryCount = 0;

    /**
     * -1 means that nothing is selected.
     */
    public static int selectedIndex = -1;

    public static int tabCount = 4;

    public static int cacheSize = 0;

    // Long type
    public static long lastTime = 0L;

    // String type
    public static String sessionId = null;

    public static String channelName = "";

    public static String lastMessage = "";

    public static List<String> recentSearches = new ArrayList<>();

    /** The maintenance activity-centre dialog is shown automatically at most once per process. */
    public static boolean showActivityDialog = true;

    /** Set from the maintenance page's external data. */
    public static int purchaseLimitQuantity;

    public static String defaultLevelUpIcon;

    /** Set once the order-submit page event has been sent. */
    public static boolean orderSubmitted;

    public static int oilExtraSaleVolume;

    /**
     * Leading-slash paths; entries are matched as written, so a new path needs the same form.
     */
    public static String[] whitelistPaths = new String[]{"/editCarInfoBasic", "/maintenance", "/shop", "/tire", "/webView", "/glass", "/painting"};

}
