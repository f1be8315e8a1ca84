package cn.DorteMex.ui;

import android.content.Intent;
import android.os.Bundle;

import app.home.cache.CacheManager;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.domain.home.RecommendFeedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide home page state kept in static fields, so every screen shares one copy and nothing
 * is reset unless code assigns it. Only the strings marked volatile carry any thread visibility
 * guarantee; the other fields and both maps have no locking.
 */
public class TuHuStateManager {
    /**
     * Key name for the home page skin. Keep it stable, because lookups stored under the old name
     * would no longer match.
     */
    public static final String HOME_PAGE_SKIN_KEY = "homePageSkin";

    public static boolean isHomeLoaded;

    public static boolean isHomeRefreshing;

    public static int homeIndex;
    public static boolean isHomeVisible;

    // Whether the home location-permission bubble is showing.
    public static boolean isLocationPopupShowing;

    /**
     * The address last picked on the store POI search page; null until one is picked.
     */
    public static cn.DorteMex.domain.store.PoiAddressInfo mPoiAddressInfo;
    /**
     * A plain HashMap shared by all callers. Writes from more than one thread need outside
     * synchronization. It accepts null keys and values, so a null from get() can mean either a
     * missing entry or one stored as null.
     */
    public static Map<String, Object> homeCache = new HashMap<>();

    public static boolean isHomeReady;

    /**
     * Stays 0 until the first assignment, so elapsed-time checks against it see a very large gap
     * before any refresh.
     */
    public static long lastRefreshTime = 0;

    public static long startTime;

    /**
     * Starts empty rather than null, so string comparisons on it do not need a null guard.
     */
    public static String currentSkinName = "";

    /**
     * Fallback home page skin used when no skin configuration is available.
     */
    public static final String DEFAULT_HOME_SKIN_JSON = "{\"Id\":1,\"SkinName\":\"兜底皮肤\",\"Type\":-1,\"StartTime\":\"2010-01-01 00:00:00\",\"EndTime\":\"2999-01-01 00:00:00\",\"BgImageUrl\":\"https://img1.cdn.example/Fm33JjMB_LWs-kuGDn2ON9mKU-tq_w1080_h1264.png\",\"AeUrl\":\"https://img1.cdn.example/FlTHnXH-qF9ktDELQPisoS8b4Ka3.zip\",\"UpperBgColor\":\"#D11D17\",\"FontColor\":\"#FFFFFF\",\"UpdateTime\":\"2019-10-24 15:25:35\",\"ZoneInfo\":[{\"Id\":13510,\"ZoneType\":1,\"ZoneNo\":1,\"ZoneName\":\"换轮胎\",\"LinkType\":1,\"LinkUrl\":\"/tire?sourceElement=home_hlt\",\"Width\":88,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":0,\"LowerRightX\":24,\"LowerRightY\":14,\"Uri\":\"1-1-换轮胎\",\"DefaultData\":\"true\"},{\"Id\":13511,\"ZoneType\":1,\"ZoneNo\":2,\"ZoneName\":\"做保养\",\"LinkType\":1,\"LinkUrl\":\"/maintenance?sourceElement=home_zby\",\"Width\":88,\"Height\":58,\"UpperLeftX\":25,\"UpperLeftY\":0,\"LowerRightX\":49,\"LowerRightY\":14,\"Uri\":\"1-2-做保养\",\"DefaultData\":\"true\"},{\"Id\":13512,\"ZoneType\":1,\"ZoneNo\":3,\"ZoneName\":\"美容洗车\",\"LinkType\":1,\"LinkUrl\":\"tuhu:///beautyHome\",\"Width\":88,\"Height\":58,\"UpperLeftX\":50,\"UpperLeftY\":0,\"LowerRightX\":74,\"LowerRightY\":14,\"Uri\":\"1-3-美容洗车\",\"DefaultData\":\"true\"},{\"Id\":13513,\"ZoneType\":1,\"ZoneNo\":4,\"ZoneName\":\"玩车改装\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.shop.example/vue/wx/pages/refit/index?_project=wx\",\"Width\":88,\"Height\":58,\"UpperLeftX\":75,\"UpperLeftY\":0,\"LowerRightX\":100,\"LowerRightY\":14,\"Uri\":\"1-4-玩车改装\",\"DefaultData\":\"true\"},{\"Id\":13514,\"ZoneType\":1,\"ZoneNo\":5,\"ZoneName\":\"充油卡\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.shop.example/vue/FuelCard/pages/home/index?id=de23621e-85f8-4e20-9308-67ee7168db1e\",\"Width\":58,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":14,\"LowerRightX\":16,\"LowerRightY\":28,\"Uri\":\"1-5-充油卡\",\"DefaultData\":\"true\"},{\"Id\":13515,\"ZoneType\":1,\"ZoneNo\":6,\"ZoneName\":\"查违章\",\"LinkType\":1,\"LinkUrl\":\"/carProfile/trafficViolation/result\",\"Width\":58,\"Height\":58,\"UpperLeftX\":17,\"UpperLeftY\":14,\"LowerRightX\":33,\"LowerRightY\":28,\"Uri\":\"1-6-查违章\",\"DefaultData\":\"true\"},{\"Id\":13516,\"ZoneType\":1,\"ZoneNo\":7,\"ZoneName\":\"直供新车\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://usedcar-h5.shop.example/newCar/pages/home/index\",\"Width\":58,\"Height\":58,\"UpperLeftX\":33,\"UpperLeftY\":14,\"LowerRightX\":49,\"LowerRightY\":28,\"Uri\":\"1-7-直供新车\",\"DefaultData\":\"true\"},{\"Id\":13517,\"ZoneType\":1,\"ZoneNo\":8,\"ZoneName\":\"车品商城\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.shop.example/vue/wx/pages/chepinchannel/index\",\"Width\":58,\"Height\":58,\"UpperLeftX\":50,\"UpperLeftY\":14,\"LowerRightX\":66,\"LowerRightY\":28,\"Uri\":\"1-8-车品商城\",\"DefaultData\":\"true\"},{\"Id\":13518,\"ZoneType\":1,\"ZoneNo\":9,\"ZoneName\":\"换车灯\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d95FFA30D\",\"Width\":58,\"Height\":58,\"UpperLeftX\":67,\"UpperLeftY\":14,\"LowerRightX\":83,\"LowerRightY\":28,\"Uri\":\"1-9-换车灯\",\"DefaultData\":\"true\"},{\"Id\":13519,\"ZoneType\":1,\"ZoneNo\":10,\"ZoneName\":\"买车险\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://finance-h5.shop.example/CarInsurance/pages/carinsurance/index\",\"Width\":58,\"Height\":58,\"UpperLeftX\":83,\"UpperLeftY\":14,\"LowerRightX\":100,\"LowerRightY\":28,\"Uri\":\"1-10-买车险\",\"DefaultData\":\"true\"},{\"Id\":13520,\"ZoneType\":2,\"ZoneNo\":21,\"ZoneName\":\"[中心坑]_[兜底轮胎综合买三送一]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.shop.example/vue/NaTireActivity/pages/home/index?activityId=353a09af-05aa-492a-9d96-af3a320e505b&_tab=0&mkt=mainbanner\",\"Width\":96,\"Height\":119,\"UpperLeftX\":5,\"UpperLeftY\":31,\"LowerRightX\":58,\"LowerRightY\":59,\"Uri\":\"1-21-[中心坑]_[兜底轮胎综合买三送一]\",\"DefaultData\":\"true\"},{\"Id\":13521,\"ZoneType\":2,\"ZoneNo\":22,\"ZoneName\":\"[中心坑]_[兜底轮胎综合秒杀99]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.shop.example/vue/NaActivity/pages/home/index?id=2410BBF1&mkt=mainbanner\",\"Width\":147,\"Height\":126,\"UpperLeftX\":59,\"UpperLeftY\":29,\"LowerRightX\":140,\"LowerRightY\":58,\"Uri\":\"1-22-[中心坑]_[兜底轮胎综合秒杀99]\",\"DefaultData\":\"true\"},{\"Id\":13522,\"ZoneType\":2,\"ZoneNo\":23,\"ZoneName\":\"[中心坑]_[兜底轮胎综合第二条半价]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.shop.example/vue/NaActivity/pages/home/index?id=9C8E10D7&mkt=mainbanner\",\"Width\":87,\"Height\":115,\"UpperLeftX\":143,\"UpperLeftY\":31,\"LowerRightX\":191,\"LowerRightY\":59,\"Uri\":\"1-23-[中心坑]_[兜底轮胎综合第二条半价]\",\"DefaultData\":\"true\"},{\"Id\":13523,\"ZoneType\":2,\"ZoneNo\":26,\"ZoneName\":\"[中心坑]_[兜底轮胎综合马上装]\",\"LinkType\":1,\"LinkUrl\":\"/tire\",\"Width\":256,\"Height\":47,\"UpperLeftX\":27,\"UpperLeftY\":60,\"LowerRightX\":169,\"LowerRightY\":71,\"Uri\":\"1-26-[中心坑]_[兜底轮胎综合马上装]\",\"DefaultData\":\"true\"},{\"Id\":13524,\"ZoneType\":3,\"ZoneNo\":11,\"ZoneName\":\"[十宫格_1]_[自助小保养]\",\"LinkType\":1,\"LinkUrl\":\"/maintenance?type=xby&IsTuhuRecommend=0&sourceElement=home_zzxby\",\"Width\":70,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":73,\"LowerRightX\":19,\"LowerRightY\":86,\"Uri\":\"1-11-[十宫格_1]_[自助小保养]\",\"DefaultData\":\"true\"},{\"Id\":13525,\"ZoneType\":3,\"ZoneNo\":12,\"ZoneName\":\"[十宫格_2]_[大保养]\",\"LinkType\":1,\"LinkUrl\":\"/maintenance?type=dby&IsTuhuRecommend=0\",\"Width\":70,\"Height\":58,\"UpperLeftX\":20,\"UpperLeftY\":73,\"LowerRightX\":39,\"LowerRightY\":86,\"Uri\":\"1-12-[十宫格_2]_[大保养]\",\"DefaultData\":\"true\"},{\"Id\":13526,\"ZoneType\":3,\"ZoneNo\":13,\"ZoneName\":\"[十宫格_3]_[天天半价]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https%3A%2F%2Fwx.shop.example%2Freact%2FtransitPage%2F%23!%2Fpage%3Dhome%3Factivity%3Da1c0a739-b335-46a3-b370-b34f85d56336\",\"Width\":70,\"Height\":58,\"UpperLeftX\":40,\"UpperLeftY\":73,\"LowerRightX\":59,\"LowerRightY\":86,\"Uri\":\"1-13-[十宫格_3]_[天天半价]\",\"DefaultData\":\"true\"},{\"Id\":13527,\"ZoneType\":3,\"ZoneNo\":14,\"ZoneName\":\"[十宫格_4]_[轮来疯]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.shop.example/vue/NaTireActivity/pages/home/index?activityId=6288e3e6-6df8-4015-890e-44f2c1b28ca1&_tab=0&mkt=SGG\",\"Width\":70,\"Height\":58,\"UpperLeftX\":60,\"UpperLeftY\":73,\"LowerRightX\":79,\"LowerRightY\":86,\"Uri\":\"1-14-[十宫格_4]_[轮来疯]\",\"DefaultData\":\"true\"},{\"Id\":13528,\"ZoneType\":3,\"ZoneNo\":15,\"ZoneName\":\"[十宫格_5]_[轮胎第2条半价]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d9C8E10D7\",\"Width\":70,\"Height\":58,\"UpperLeftX\":80,\"UpperLeftY\":73,\"LowerRightX\":100,\"LowerRightY\":85,\"Uri\":\"1-15-[十宫格_5]_[轮胎第2条半价]\",\"DefaultData\":\"true\"},{\"Id\":13529,\"ZoneType\":3,\"ZoneNo\":16,\"ZoneName\":\"[十宫格_6]_[轮胎99元起]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d1A78BB5F\",\"Width\":70,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":86,\"LowerRightX\":19,\"LowerRightY\":100,\"Uri\":\"1-16-[十宫格_6]_[轮胎99元起]\",\"DefaultData\":\"true\"},{\"Id\":13530,\"ZoneType\":3,\"ZoneNo\":17,\"ZoneName\":\"[十宫格_7]_[轮毂2送2]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3dB89E03F3\",\"Width\":70,\"Height\":58,\"UpperLeftX\":20,\"UpperLeftY\":86,\"LowerRightX\":39,\"LowerRightY\":100,\"Uri\":\"1-17-[十宫格_7]_[轮毂2送2]\",\"DefaultData\":\"true\"},{\"Id\":13531,\"ZoneType\":3,\"ZoneNo\":18,\"ZoneName\":\"[十宫格_8]_[记录仪免费安装]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d67CB0E20\",\"Width\":70,\"Height\":58,\"UpperLeftX\":40,\"UpperLeftY\":86,\"LowerRightX\":59,\"LowerRightY\":100,\"Uri\":\"1-18-[十宫格_8]_[记录仪免费安装]\",\"DefaultData\":\"true\"},{\"Id\":13532,\"ZoneType\":3,\"ZoneNo\":19,\"ZoneName\":\"[十宫格_9]_[电瓶]\",\"LinkType\":1,\"LinkUrl\":\"/battery?activityID=c8f065ac-d7b9-4f0d-96c7-9a658980e1d1\",\"Width\":70,\"Height\":58,\"UpperLeftX\":60,\"UpperLeftY\":86,\"LowerRightX\":79,\"LowerRightY\":100,\"Uri\":\"1-19-[十宫格_9]_[电瓶]\",\"DefaultData\":\"true\"},{\"Id\":13533,\"ZoneType\":3,\"ZoneNo\":20,\"ZoneName\":\"[十宫格_10]_[贴膜]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3dD1CF945D\",\"Width\":70,\"Height\":58,\"UpperLeftX\":80,\"UpperLeftY\":86,\"LowerRightX\":100,\"LowerRightY\":100,\"Uri\":\"1-20-[十宫格_10]_[贴膜]\",\"DefaultData\":\"true\"}]}";


    public static boolean isSkinApplied;

    /**
     * True only until some code clears it; nothing here sets it back.
     */
    public static boolean isFirstLoad = true;

    public static boolean isLoadFinished = false;
    /**
     * Created eagerly so callers can read its fields without a null check unless another instance
     * is assigned. Defaults are versionCode 0 and forceUpdate false; content, version and url
     * start as null.
     */
    public static UpdateInfo updateInfo = new UpdateInfo();
    public static int retryCount = 0;
    public static int errorCount = 0;

    /**
     * Mutable default range 0.01 to 0.5. Nothing here checks that scaleMin stays below scaleMax.
     */
    public static float scaleMin = 0.01f;

    public static float scaleMax = 0.5f;


    /**
     * Plain mutable holder. Fields are public and unsynchronized, so a reader on another thread
     * may see only part of an update.
     */
    public static class UpdateInfo {
        public String content;
        public String version;
        public int versionCode = 0;
        public String url;
        public boolean forceUpdate = false;
    }

    /**
     * Package-private and true by default. Code outside this package should go through
     * setNewHomeConfig and isNewHomeConfig.
     */
    static boolean newHomeConfig = true;
    /**
     * Holds only a key name. Nothing in this class reads the flag through this key.
     */
    public static String newHomeConfigKey = "isNewHomeConfig";

    /** Horizontal padding (dp) of the guess-you-like waterfall container, shared by its module. */
    public static int containerPadding;
    /** Set once the guess-you-like feed has received its DSL page data. */
    public static boolean dslLoaded;
    /** Set once a guess-you-like service card has posted its first layout pass. */
    public static boolean hasPostBound;

    /**
     * The message string is built but not used; only the assignment changes state.
     */
    public static void setNewHomeConfig(boolean newHomeConfig) {
        String message = "setIsNewHomeWork " + newHomeConfig;
        TuHuStateManager.newHomeConfig = newHomeConfig;
    }

    public static boolean isNewHomeConfig() {
        String message = " isNewHomeConfig = " + newHomeConfig;
        return newHomeConfig;
    }

    /**
     * Null until assigned, as is poiInfo below. Readers must handle the unset case.
     */
    public static Address address;

    public static PoiInfo poiInfo;

    /**
     * Location text starts empty rather than null, as does districtName.
     */
    public static String cityName = "";

    public static String districtName = "";

    public static boolean locationChanged;

    public static boolean locationRequested;

    /**
     * Paging starts at 1, not 0.
     */
    public static int pageIndex = 1;

    /**
     * 页面浏览埋点：当前页面与来源页面的 url、来源页面的参数 JSON 与原始链接
     */
    public static String currentUrl = "";
    public static String referUrl = "";
    public static String referJsonString = "";
    public static String referOriginUrl = "";
    /**
     * Source of the requests and pages started from the page shown now: its url, set with
     * currentUrl on each page view (sourceURL of the order bundle, source of the shop list prefetch,
     * pageSource of the module search).
     */
    public static String sourceUrl = "";
    public static String sourceInfo = "";
    public static String appSource = "";

    /**
     * Defaults to 0 until a load assigns it.
     */
    public static int totalCount;

    public static String sourceName = "";

    /**
     * Volatile makes each new string reference visible to other threads. A read followed by a
     * write on the same field is still not atomic. These start as empty strings, so readers see ""
     * rather than null before the first assignment.
     */
    public static volatile String bannerImageId = "";
    public static volatile String bannerInfo = "";
    public static volatile String cpcData = "";
    public static volatile String homeDialogData = "";

    public static volatile String homeExtraData = "";

    public static volatile String homeExtraParams = "";
    final static String TAG = "TuHuStateManager";

    /**
     * Null until a feed is assigned.
     */
    public static RecommendFeedBean recommendFeed;

    public static boolean isHomeAvailable = true;

    /**
     * Keyed by String and unsynchronized, like homeCache. Callers on several threads must
     * coordinate access.
     */
    public static Map<String, CarExamineRecordBean> examineRecordMap = new HashMap<>();

    /**
     * True from process start until the main tab activity has been created once; Welcome reads it
     * to tell a cold start from a return to the app.
     */
    public static boolean isColdStart = true;
    /** True while a recovery (declined agreement) dialog flow is running. */
    public static boolean isRecovering;
    /** Set once the user has agreed to the privacy declaration in this process. */
    public static boolean hasAgreed;
    public static String coldStartTrackId = "";
    /** App cache size in bytes, read when the environment is switched. */
    public static long cacheSize;
    public static int lastEnvGroup;
    /** Mini program flavour chosen in the debug menu: 0 release, 1 test, 2 preview. */
    public static int miniProgramType;

    public static String currentPage = "";
    public static String currentPageId = "";
    public static String currentPageUrl = "";
    public static String lastPage = "";
    public static String lastPageInstanceId;
    public static String lastTrackId = "";
    public static String referPage = "";
    /** Page url to page name of the pages shown in this process. */
    public static Map<String, String> pageMap = new HashMap<>();

    public static float networkMonitorRate;
    public static float allTrackMonitorRate;
    public static boolean vinOcrEnabled;
    public static String plusBuyGuide = "";

    /** Install and upgrade state found by the version checks at start-up. */
    public static boolean upgradeDetected;
    public static boolean isFreshInstall;
    public static boolean isCoverInstall;
    public static boolean isVersionUpgraded;
    public static boolean newVersionLaunch;
    public static boolean newVersionLaunchPending;

    public static boolean sessionStarted;
    public static String sessionTag = "";
    public static int successRequestCount;
    public static int failedRequestCount;

    /** Extras of the last intent delivered to the main tab activity through onNewIntent. */
    public static Bundle newIntentExtras;
    public static boolean locationTipDisabled;

    /** Tab bar config JSON read back when the main tab activity restores its state. */
    public static String tabState = "";
    /** Home CMS list JSON read from the cache at start-up, before the home data is preloaded. */
    public static String startupCache = "";
    /** Set at start-up once the database is ready. */
    public static CacheManager cacheManager;
    /** Last located position; cleared when location access is turned off. */
    public static PoiInfo currentLocation;
    /** POI picked on the map page, reused when the same address is opened again. */
    public static PoiInfo selectedPoiInfo;
    /** Address being edited, shared between the address pages. */
    public static Address currentAddress;
    public static Address pendingAddress;
    /** Start time in ms of a timed step; 0 when none is running. */
    public static long timeK;

    /**
     * Update info of the last version check. Both checks fill one of these; unset strings stay
     * null and unset numbers 0.
     */
    public static class VersionInfo {
        public int versionCode;
        public String versionNumber;
        public boolean mustUpdate;
        public String downloadUrl;
        public String updateContent;
        public String size;
        public String apkSize;
    }

    /** Filled by the apk check of the update dialog. */
    public static VersionInfo pageState = new VersionInfo();
    /** Filled by the version check of the settings update dialog. */
    public static VersionInfo versionInfo = new VersionInfo();

    /** Member tasks of the signed-in user; empty until loaded. */
    public static List<MemberTask> memberTasks = new ArrayList<>();
    /** Values stored by web pages through the maintenance bridge, handed back on request. */
    public static Map<String, Object> staticPropertyMap = new HashMap<>();
    /** Process-wide values kept in memory by key. */
    public static Map<String, Object> globalCache = new HashMap<>();
    /** Page action to the source it was opened from. */
    public static Map<String, String> pageSourceMap = new HashMap<>();

    public static String apiRouterMetaData = "";
    public static String baoyangType = "";
    public static String BAOYANG_TYPE = "";
    public static String textR = "";
    public static String syByNumType = "";
    public static String buyPlusLink = "";
    public static String jsonString = "";
    public static String pageJsonString = "";
    public static String pageUrl = "";
    public static String pageInstanceId = "";
    public static String sourcePageInstanceId = "";
    public static String refer = "";
    public static String utmId = "";
    public static String lastPageName = "";
    public static String currentPageName = "";
    public static String lastWebUrl = "";
    public static String lastRouter = "";
    public static String marketingModuleSpecialParam = "";
    /** Page shown now, sent with crash reports next to refer. */
    public static String current = "";
    /** Source page name handed to the add-car, checkout and shop pages opened from web pages. */
    public static String currentPageState = "";
    /** Proof id of the coupon the order page picked by default; the coupon dialog reports whether the submitted one is it. */
    public static String couponProofId;
    /** True while the order coupon dialog is opened for the first time on the current order page; set by the page before it opens the dialog. */
    public static boolean firstLoadCouponDialog;
    /** True once the unavailable tab of the order coupon dialog was chosen; reset when the dialog view is created. */
    public static boolean isUnavailableTabChosen;
    /** Order coupon list: the hint may be shown on the selected available coupon of the first page; off unless set. */
    public static boolean showCouponHint;
    /** Order page: the user closed the location-permission prompt; it stays hidden for the rest of the session. */
    public static boolean locationPromptClosed;
    /** Order coupon list: when set, the unavailable tab does not upload its exposure on pause. */
    public static boolean pauseExposeDisabled;
    /** Store intent delivered while another tab was shown; handed to the store tab once it shows. */
    public static Intent pendingStoreIntent;

    /** Store kept for the current city; the city picker clears it when the city changes. */
    public static Object cachedStore;

    public static boolean firstInstall;
    public static boolean isFirstInstall;
    public static boolean isOverwriteInstall;
    public static boolean fromPush;
    public static boolean openedFromPush;
    public static boolean isExternalLink;
    public static boolean homeExternalLink;
    public static boolean homeAbGroup;
    public static boolean homeListStyleLowBit;
    public static boolean homeListStyleHighBit;
    public static boolean isMainlineEasy;
    public static boolean bundleDetailEnabled;
    public static boolean maintenanceVideoEnabled;
    public static boolean isMaintenanceVideoTester;
    public static boolean isEasyPackageTester;
    public static boolean isMaintNewUser;
    public static boolean feedRefreshPending;
    public static boolean topicListEmpty;
    public static boolean flagS;

    /** Environment chosen in the debug menu (see EnvSwitcher). */
    public static int envType;
    /** Host used for coupon requests: 1 selects the second host. */
    public static int hostMode;
    public static int batteryHostType;
    /** O2O new map button switch from the configure response: 1 clickable, else covered. */
    public static int newO2OSiteActive;
    /** Item margin in dp of the home feed cards. */
    public static int itemMargin;

    /** Sampling rates of the monitors, 0 to 1. */
    public static float sampleRate;
    public static float sampleRatio;

}
