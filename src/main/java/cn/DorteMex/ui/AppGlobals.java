package cn.DorteMex.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    private AppGlobals() {
    }
}
