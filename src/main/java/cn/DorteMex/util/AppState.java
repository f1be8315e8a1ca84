/*
 * Holds process-wide state as public static fields that other classes read and assign directly:
 * flags, counters, cached strings, timestamps and two HTML snippets of agreement text. The class
 * has no methods, so nothing here locks, validates or saves these values, and each one lasts only
 * as long as the process unless other code stores it. Initial values come from the field
 * initializers, which run once, in declaration order, when the class is first loaded. Because of
 * that order, DEFAULT_PRIVACY_POLICY_MARK_SETTING takes the string that privacyAgreementHtml holds
 * at load time, so reassigning privacyAgreementHtml later leaves that default unchanged.
 */
package cn.DorteMex.util;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放应用程序全局变量
 */
public class AppState {

    /**
     * Fields without an initializer take the Java defaults: false for booleans, 0 for numbers and
     * null for strings.
     */
    public static boolean isFirstRun;
    public static int launchCount;
    public static int lastVersionCode;
    /**
     * Unlike the two location strings below, the string fields with an initializer start as empty
     * strings rather than null.
     */
    public static String deviceToken = "";
    public static boolean enableCrashReport = true;
    public static boolean enableSound = true;
    public static boolean enableVibrate = true;
    public static boolean enableAnimation = true;
    public static boolean isDebugMode;
    public static int tabIndex;
    public static boolean isWebViewReady;
    /**
     * These two location strings have no initializer, so they start as null and not as the empty
     * string used by the token fields.
     */
    public static String lastLocationCity;
    public static String lastLocationAddress;
    public static boolean isPermissionGranted;
    public static boolean isCityChanged;
    public static boolean enableCache = true;
    /**
     * A single list instance is shared by every reader and starts empty. The field is not final,
     * so the whole list can also be replaced.
     */
    public static List<String> historyKeywords = new ArrayList<>();
    public static boolean isUpgradeForced;
    /**
     * 本次进程内是否已提交过评价
     */
    public static boolean commentSubmitted;
    /**
     * 个人中心页本次进程内是否已打开过
     */
    public static boolean myCenterVisited;
    /**
     * 为 true 时个人中心下次刷新消息角标不论是否点过消息盒子
     */
    public static boolean forceRefreshMsg;
    /**
     * Starts at -1, which is below any zero-based index.
     */
    public static int lastPageIndex = -1;
    public static int maxRetryCount = 4;
    public static int pageSize = 1;
    public static int networkType;
    public static boolean isNightMode;
    public static boolean isLoggedOut;
    public static String activeUrl = "";
    public static String pendingToken = "";

    public static String pendingOrderId = "";

    public static String pendingPhone = "";

    /**
     * Both start at 0 until assigned. Unlike displayWidth, they are not read from the system when
     * the class loads.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * 屏幕宽度（px），取自系统显示参数
     */
    public static int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static long lastVersionCheckTime;
    public static long lastLocationTime;
    public static long sessionStartTime = 0;
    public static boolean enablePushNotice = true;
    public static boolean enableLocationPush = true;
    public static boolean isAgreementAccepted;

    /**
     * Six path strings, each beginning with a slash. The array is shared and the field is not
     * final.
     */
    public static String[] blockedPaths = new String[]{
            "/maintenance",
            "/shop",
            "/tire",
            "/webView",
            "/glass",
            "/painting"
        };

    public static boolean isDemoMode = false;
    public static boolean isReviewMode = false;
    public static boolean isTestServer = false;
    public static boolean isRegisterPending = false;
    public static boolean isShareEnabled = true;
    public static boolean isPushEnabled  = true;
    public static boolean isMapEnabled = true;

    public static boolean isOfflineMode = false;

    public static boolean isBetaBuild = false;

    public static boolean isGrayRelease = false;

    public static boolean isSplashShown = false;

    //注册时同意协议的文案
    public static String privacyRegisterHtml = "<html> <head></head> <body> <font color=\"#666666\">注册代表同意</font> <a href=\"https://wx.sample-brand.example/vue/wx/pages/_login/agreement\"><font color=\"#527db0\">" +
            "《示例用户协议》" +
            "</font></a>和 <a href=\"https://m.sample-brand.example/user/privacy/privacyAgreement\"><font color=\"#527db0\">" +
            "《隐私政策》" +
            "</font></a>和 <a href=\"https://m.sample-brand.example/user/privacy/rules.html\"><font color=\"#527db0\">" +
            "《示例用户账号信息管理规则》" +
            "</font></a> </body> </html>";

    //同意协议的文案
    public static String privacyAgreementHtml = "<html> <head></head> <body> <font color=\"#666666\">同意</font> <a href=\"https://wx.sample-brand.example/vue/wx/pages/_login/agreement\"><font color=\"#527db0\">" +
            "《示例用户协议》" +
            "</font></a>和 <a href=\"https://m.sample-brand.example/user/privacy/privacyAgreement\"><font color=\"#527db0\">" +
            "《隐私政策》" +
            "</font></a>和 <a href=\"https://m.sample-brand.example/user/privacy/rules.html\"><font color=\"#527db0\">" +
            "《示例用户账号信息管理规则》" +
            "</font></a> </body> </html>";

    /**
     * 安装渠道信息与安装时间（毫秒），成对缓存在 SpUtil 的 channelInfo / installTimestamp 中
     */
    public static String channelInfo = "";
    public static long installTimestamp;
    /**
     * 华为渠道的安装来源信息，取自 channelInfo
     */
    public static String hwChannelInfo = "";
    /**
     * 会话管理已初始化
     */
    public static boolean sessionInitialized;
    /**
     * 设备 OAID，获取失败时为空
     */
    public static String oaid = "";
    /**
     * 归因信息，与 OAID 都就绪后上报
     */
    public static String attribution = "";
    /**
     * 应用进程的 uid
     */
    public static int appUid;
    /**
     * 隐私协议勾选提示的默认文案，服务端未下发 privacyPolicyMarkSetting 时使用
     */
    public static String DEFAULT_PRIVACY_POLICY_MARK_SETTING = privacyAgreementHtml;
    /**
     * 车辆信息变更后置位，首页下次 onResume 时重新拉取车辆列表
     */
    public static boolean refreshVehicleOnResume;
}
