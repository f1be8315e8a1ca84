/*
 * Holds process-wide home and session state as public static fields that any class reads or writes
 * directly; there are no methods, getters or reset logic here. Values live as long as the class
 * stays loaded and change only when some caller assigns them. Only the car, user and cacheMap
 * fields are volatile, so only their reassignments are guaranteed to be seen at once by other
 * threads. The string constants are fixed tags and keys, and ShareData is a single mutable
 * instance shared through shareData.
 */
package cn.DorteMex.ui;

import android.util.ArrayMap;

import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.CircleInfoData;
import cn.DorteMex.domain.MaintenanceProcessSwitchBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.domain.home.HomeCarMaintainInfo;
import cn.DorteMex.domain.store.PoiAddressInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用状态管理类
 */
public class HomeState {

    /**
     * Package-private, so this tag is visible only to classes in cn.DorteMex.ui.
     */
    static final String STATE_MANAGER_TAG = "TuHuStateManager";
    public static volatile String carModel = "";
    public static volatile String carBrand = "";
    public static volatile String carSeries = "";
    /**
     * Volatile covers only reassigning the map reference; ArrayMap itself is not synchronized, so
     * its contents need outside coordination when several threads write them.
     */
    public static volatile ArrayMap<String, String> cacheMap = new ArrayMap<>();
    public static volatile String userToken = "";
    public static volatile String userId = "";
    public static volatile String userPhone = "";
    public static volatile String userName = "";
    public static volatile String userAvatar = "";

    /**
     * These references have no initializer and stay null until assigned, so readers must check
     * address, poiInfo and the other object fields below for null.
     */
    public static Address address;
    public static String cityName = "";
    public static String districtName = "";
    public static PoiInfo poiInfo;
    public static boolean isTaskRunning;
    public static boolean isNewUser;
    public static boolean isAdShowing;
    /**
     * Unlike the other flags, which default to false, isFirstRun starts as true.
     */
    public static boolean isFirstRun = true;
    // Network path switch read by GetCentsFirstActivity: true = Retrofit services, false = the older AjaxParams dao path.
    public static boolean isRetrofit = true;
    public static boolean isCarInfoChecked;
    public static CircleInfoData circleInfo;
    public static long lastActiveTime;
    public static boolean isLocationChanged;
    public static int currentTabIndex;
    public static boolean isHomeRefreshing;
    public static boolean isNeedRefresh;
    public static boolean isFromPush;
    public static String pushTitle = "";
    public static boolean isLocationReady;
    public static boolean isOrderPending;
    public static HomeCarMaintainInfo homeCarMaintainInfo;
    public static PoiAddressInfo poiAddressInfo;
    public static List<RoomLives> roomLivesList;
    /** Page referrer passed to the maintenance tracking calls. */
    public static String pageRefer = "";
    /** A maintenance type requested before the page was ready; read once and cleared. */
    public static String pendingBaoYangType = "";
    public static boolean hideKeFu;
    public static int selectedCount;
    /**
     * Both request codes start at -1 rather than the int default of 0.
     */
    public static int pendingRequestCode = -1;
    public static int lastRequestCode = -1;

    public static final String SCENE_PAGES = "scene_pages";
    /**
     * The alpha bounds are plain mutable statics, not constants, so any assignment changes the
     * range every reader sees.
     */
    public static float minAlpha = 0.01f;
    public static float maxAlpha = 1f;
    public static final String HOME_RETRY_SEC_KILL = "HOME_RETRY_SEC_KILL";
    public static final String HOME_SHOW_AE_SLOGAN = "HOME_SHOW_AE_SLOGAN";

    public static final String HOME_QUESTIONNAIRE_TAG = "HOME_QUESTIONNAIRE_TAG";

    public static final String APP_SHARE_TAG = "AppShare";
    public static final String HAS_APP_SHARE_CHANNEL = "HasAppShareChannel";
    public static final String INVITE_SHARE_DATA_TAG = "InviteShareData";
    public static final String HOME_TOOL_BOX_FIRST_CLICK = "HomeToolBoxFirstClick";

    //-------------------动态发布相关字段--------------------
    public static final String BBS_PUBLISH_NOVICE_GUIDANCE = "BBS_PUBLISH_NOVICE_GUIDANCE";
    public static final String BBS_PUBLISH_CHILD_NOVICE_GUIDANCE = "BBS_PUBLISH_CHILD_NOVICE_GUIDANCE";
    public static final String BBS_IS_REAL_OWNER_TAG = "BBS_IS_REAL_OWNER_TAG";

    public static int orderCount = 0;
    public static int cartCount = 0;
    /**
     * Created eagerly, so shareData is non-null unless a caller replaces it, and every caller
     * reads and mutates the same instance.
     */
    public static ShareData shareData = new ShareData();

    /**
     * Before any assignment, shareType is 0, isShared is false and the four strings are null.
     */
    public static class ShareData {
        public int shareType = 0;
        public boolean isShared = false;
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
        public String shareImageUrl;
    }

    public static String searchKeyword = "";
    /**
     * These collections are created eagerly as unsynchronized ArrayList and HashMap instances
     * shared by every caller.
     */
    public static List<MemberTask> memberTaskList = new ArrayList<>();
    public static MaintenanceProcessSwitchBean maintenanceSwitch = new MaintenanceProcessSwitchBean();
    /**
     * isInitDone starts true, so code that reads it before any assignment sees initialisation as
     * already finished.
     */
    public static boolean isInitDone = true;
    public static Map<String, Object> paramMap = new HashMap<>();
    public static Map<String, CarExamineRecordBean> examineRecordMap = new HashMap<>();
    public static int unreadCount = 0;
    /**
     * Paging defaults: the first page index is 1, and pageOffset starts at 0 with a page size of
     * 8.
     */
    public static int pageIndex = 1;

    public static boolean isSplashShown = false;
    public static boolean isPaused = false;
    public static boolean isLoading = false;
    public static int pageSize = 8;
    public static int pageOffset = 0;

}
