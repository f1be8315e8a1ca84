package cn.DorteMex.util;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量定义类
 * 管理所有全局状态变量
 */
public class CGlobal {

    /**
     * 屏幕宽高（px），取自系统显示参数；页面取得窗口尺寸后可改写
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static String sessionToken;
    public static boolean isLoggedIn = false;
    public static String deviceId = "";
    public static int versionCode;
    public static String versionName;
    public static boolean isDebugMode = false;
    public static boolean enableAnimation = true;
    public static boolean enableCache = true;

    public static long lastActiveTime = 0;
    public static int pageLoadCount = 0;
    public static boolean isUpgrading = false;
    public static boolean isShowingDialog = false;
    public static boolean skipAd = false;
    /** Set when a topic was changed or deleted on its detail screen, so lists reload it. */
    public static boolean topicChanged = false;
    /** Set when an order changed (MyOrderInfoFragment reloads its list when next shown). */
    public static boolean needRefreshOrders = false;
    /** Set when a plate (专属车位) was followed or unfollowed, so the discovery plate views reload. */
    public static boolean refreshPlate = false;
    /** Set by BBSTools.checkMiniProgramEntry: the board home shows its WeChat mini program entry. */
    public static boolean showMiniProgramEntry = false;
    /** Set when the board shown on the board home was followed elsewhere, so its follow bar is hidden on return. */
    public static boolean boardFollowed = false;
    /** Set when the reply photos of the topic screen were cleared after sending. */
    public static boolean replyPhotosCleared = false;
    public static boolean isFirstLaunch = false;
    public static boolean enableShare = true;
    public static boolean isOfflineMode = false;
    public static boolean isNightMode = false;
    public static int retryCount = 0;
    public static boolean enableUpdate = true;

    public static boolean isRefreshing = false;
    public static List<String> historyUrls = new ArrayList<>();
    public static int cityId = 0;

    public static boolean enableSearch = true;
    public static String currentCity = "";
    public static boolean enableLocation = true;
    public static boolean hasLocationPermission = false;

    public static boolean isPushEnabled = false;
    public static int tabIndex = 0;
    public static int lastSelectedId = -1;
    public static boolean showSplash = true;
    public static int maxTabCount = 4;
    public static boolean isExitPending = false;

    public static String[] nativePagePaths = {
        "/editCarInfoBasic",
        "/maintenance",
        "/shop",
        "/tire",
        "/webView",
        "/glass",
        "/painting",
    };

    public static boolean isTestServer = false;
    /**
     * PRIME 会员功能开关，来自启动配置 TUHUPRIME
     */
    public static boolean primeEnabled = false;
    /**
     * 清除缓存后重置：重新显示已弹过的弹窗、重新检查更新
     */
    public static boolean needShowPopup = false;
    public static boolean needUpdate = false;
}
