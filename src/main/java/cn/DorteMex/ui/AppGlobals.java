package cn.DorteMex.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dortemex.ui.component.core.ModuleConfig;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.domain.home.AppExitConfigResponseBean;
import cn.DorteMex.domain.store.PoiAddressInfo;

/**
 * 进程内的全局状态：当前页面、埋点上下文与首页的一次性开关。
 * 页面与埋点字段由页面生命周期和路由写入，埋点上报（EventTracker、TrackUtil）读取。
 */
public class AppGlobals {

    /** 当前页面的地址，埋点事件缺少 url 时使用 */
    public static String currentUrl = "";
    public static String currentPageUrl = "";
    public static String currentPagePath = "";
    public static String currentPageInstanceId = "";
    /** 当前页面实例 id，埋点事件缺少 pageInstanceId 时使用 */
    public static String pageInstanceId = "";
    public static String pageUrl = "";
    /** 上一个页面的路径，作为 refer 上报 */
    public static String lastPagePath = "";
    /** 最近一次点击事件的 track_id */
    public static String lastClickTrackId;
    /** 当前页面的参数（JSON 字符串），随埋点上报 */
    public static String jsonString = "";
    /** 页面地址 -> 来源，随埋点上报 */
    public static Map<String, String> pageSources = new HashMap<>();
    /** 埋点监控的采样率 */
    public static float trackMonitorRate;

    /** 路由拦截时记录的查询参数 */
    public static String routeQuery;
    /** 本次启动是否由外部链接拉起 */
    public static boolean fromExternalLink;
    /** 请求定位的页面地址 */
    public static String locationPageUrl;
    /** 覆盖安装后的首次启动 */
    public static boolean coverInstall;

    /** 首页预览模式（不走缓存与频次限制） */
    public static boolean previewMode;
    public static boolean skipCacheOnce;
    public static boolean skipAEFrequencyLimit;
    /** The user closed the home coupon reminder; it stays hidden for the rest of the process. */
    public static boolean couponReminderClosed;
    public static boolean homeListStyleA;
    public static boolean homeListStyleB;
    public static boolean homeAbGroup;
    public static boolean homePageJumpAllowed;
    public static boolean gulCardBound;
    public static int gridSpan;
    public static int temperature;
    /** 猜你喜欢上次刷新的时间 */
    public static long guessRefreshTime;
    public static String memberPlusOpenUrl;

    /** 启动时拉取的退出挽留配置，展示一次后清空 */
    public static AppExitConfigResponseBean appExitConfig;
    /** 启动时拉取的直播间列表 */
    public static List<RoomLives> roomLives;
    /** 地图选点页选中的地点 */
    public static PoiInfo selectedPoi;
    /** 地点搜索页选中的地址 */
    public static PoiAddressInfo selectedPoiAddress;

    /** 分享微信小程序的版本类型：0 正式版，1 开发版，2 体验版 */
    public static int MINIPROGRAM_TYPE = 0;
    /** 首页列表样式，首页数据加载时写入，随首页券相关埋点上报 */
    public static int listStyle;
    /** 门店选择使用的城市，定位或城市变更后清空 */
    public static String cachedCity;
    /** 门店选择使用的地点，城市重置后清空 */
    public static PoiInfo lastStoreLocation;
    /** 首页新中心模块（类型 165）的数据，首页没有该模块时清空 */
    public static ModuleConfig newCenterData;
    /** 检查升级得到的新版本信息 */
    public static UpdateState pageState = new UpdateState();

    /**
     * 新版本信息：版本号、版本名、更新内容、安装包大小与下载地址
     */
    public static class UpdateState {
        public int versionCode;
        public String versionName;
        public String updateContent;
        public String apkSize;
        /** 安装包大小的展示文案 */
        public String apkSizeText;
        public String downloadUrl;
    }

    private AppGlobals() {
    }
}
