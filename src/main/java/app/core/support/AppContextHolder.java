/*
 * Holds static state for the core layer. init copies an SdkConfig, ActivityDelegate, FileCache and
 * NetworkApi out of an SdkBuilder, and the class also keeps startup feature flags and the host
 * bridge module. Most getters read sdkConfig and return a fixed default until init has run: an
 * empty string, null, 0, false or true, depending on the getter. Context, app name and version
 * come from the running application, so they work before init. getConfig, getFileCache,
 * getNetworkApi and getDelegate return null until init has stored them.
 */
package app.core.support;

import cn.DorteMex.util.ThirdPartyConfig;
import android.app.Activity;
import android.content.Context;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.TuHuStateManager;
import com.dortemex.android.models.ModelsManager;
import cn.DorteMex.screenshot.listener.ScreenshotListener;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.AppVersionUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import com.core.android.CoreApplication;

import app.database.AppDb;

import hostbridge.AppModule;

import org.xutils.DbManager;

/**
 * Core 外部依赖接口
 */

public class AppContextHolder {

    public static volatile boolean enableLog = true;
    public static String LOG_TAG = "TuHuCore";

    /**
     * 启动时数据库任务置为 true，表示基础环境已配置
     */
    public static volatile boolean configured;

    /**
     * These are volatile so that values written by init on one thread are seen by readers on other
     * threads. Each one stays null until init runs.
     */
    static volatile SdkConfig sdkConfig;
    static volatile FileCache fileCache;
    static volatile NetworkApi networkApi;
    static volatile ActivityDelegate delegate;


    /**
     * 获取Config配置
     */
    public static SdkConfig getConfig() {
        // Unlike the other config getters, this one has no fallback, so it returns null before
        // init.
        return sdkConfig;
    }

    /**
     * 获取baseUrl
     */
    public static String getBaseUrl() {
        // Returns an empty string, not null, when init has not run, so callers can concatenate the
        // result without a null check.
        if (sdkConfig != null) return sdkConfig.getBaseUrl();
        return "";
    }

    /**
     * 获取城市
     */
    public static String getCityName() {
        if (sdkConfig != null) return sdkConfig.getCityName();
        return "";
    }

    /**
     * 获取全局Context
     */
    public static Context getContext() {
        // Reads the application singleton directly, so this works before init and no matter what
        // the config holds.
        return CoreApplication.getInstance();
    }

    /**
     * Created eagerly. The class keeps no per-instance fields, so every method gives the same
     * answer whether it is reached through this object or called statically.
     */
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * 供以实例方式调用的写法使用（AppContextHolder.getInstance().getVersionName() 等），成员均为静态
     */
    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * No car is stored (a car screen came back without one): opens the add-car screen for a full
     * car (level 5) with request code 10002, as the other no-car paths do; the source is the
     * current page url.
     */
    public void handleNoCar(Activity activity) {
        ModelsManager.getInstance().addCarWithSource(activity, TuHuStateManager.currentUrl, ModelsManager.LEVEL_LIMIT, 10002);
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * 微博分享的 AppKey（manifest meta-data，见 ThirdPartyConfig）
     */
    public static String getWeiboAppKey() {
        // ThirdPartyConfig.init runs with the application context on every lookup, before
        // ThirdPartyConfig.config is read.
        ThirdPartyConfig.init(getContext());
        return ThirdPartyConfig.config.getWeiboAppKey();
    }

    /**
     * 默认的微信小程序原始 ID（manifest meta-data，见 ThirdPartyConfig）
     */
    public static String getDefaultMiniGramId() {
        ThirdPartyConfig.init(getContext());
        return ThirdPartyConfig.config.getMiniProgramId();
    }

    /**
     * App 是否为调试构建（AppConfig.debugEnabled）
     */
    public static boolean isDebug() {
        return AppConfig.debugEnabled;
    }

    /**
     * 是否允许模拟（虚拟）定位：仅调试构建开放，供调试工具设置虚拟位置
     */
    public static boolean isSimulateGpsEnabled() {
        // Uses the same flag as isDebug, so the two are always equal.
        return isDebug();
    }

    /**
     * 是否测试环境；未初始化时为 false
     */
    public static boolean isTestMode() {
        // sdkConfig is checked first, so before init this returns false instead of throwing.
        return sdkConfig != null && sdkConfig.isTestMode();
    }

    /**
     * 是否带上泳道（swimlane_all）请求头：与 CustomApiInterceptor 一样，仅测试环境
     */
    public static boolean isOrionSwimlaneEnabled() {
        return isTestMode();
    }

    /**
     * 应用名称，取自安装包的 application label
     */
    public static String getAppName() {
        // Starts as an empty string. Any failure below, such as a missing package entry or label
        // resource, therefore yields "" rather than an exception.
        String appName = "";
        try {
            Context context = getContext();
            // labelRes is the resource id of the manifest label. If the label is a literal string
            // rather than a resource, labelRes is 0, getString throws Resources.NotFoundException,
            // and the catch leaves appName as "".
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 是否已经 init（已设置 Config）
     */
    public boolean isInitialized() {
        // Although this is an instance method, it reads the static config, so every instance gives
        // the same answer.
        return sdkConfig != null;
    }

    public static String getVersionName() {
        return AppVersionUtil.getVersionName(getContext());
    }

    public static String getAppVersionName() {
        return getVersionName();
    }

    public static int getVersionCode() {
        return AppVersionUtil.getVersionCode(getContext());
    }

    /**
     * 打包时的 versionCode
     */
    public static String getBuildCode() {
        // Converts the numeric versionCode to text, for example 123 becomes "123".
        return String.valueOf(getVersionCode());
    }

    /**
     * 构建渠道与默认渠道都取初始化时配置的 AppChannel
     */
    public static String getBuildChannel() {
        // Both channel getters return the configured channel unchanged, so before init both return
        // "".
        return getAppChannel();
    }

    public static String getDefaultChannel() {
        return getAppChannel();
    }

    /**
     * 获取AppChannel
     */
    public static String getAppChannel() {
        if (sdkConfig != null) return sdkConfig.getAppChannel();
        return "";
    }

    /**
     * 获取fileManager
     */
    public static FileCache getFileCache() {
        return fileCache;
    }

    /**
     * 获取deviceId
     */
    public static String getDeviceId() {
        if (sdkConfig != null) return sdkConfig.getDeviceId();
        return "";
    }

    /**
     * 获取当前车辆信息
     *
     * @return 当前车辆信息
     */
    public static PriviRaDetailModel getPriviRa() {
        // Returns null before init, unlike the string getters, which return "".
        if (sdkConfig != null) return sdkConfig.getPriviRa();
        return null;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static String getAppVersion() {
        // Returns null before init, so getApiVersion returns null too.
        return sdkConfig != null ? sdkConfig.getAppVersion() : null;
    }

    /**
     * Version sent as "apiVersion" in the comment requests: the app version (as in
     * CommentPictureFragment).
     */
    public static String getApiVersion() {
        return getAppVersion();
    }

    /**
     * 获取会话Id
     */
    public static String getSessionId() {
        if (sdkConfig != null) return sdkConfig.getSessionId();
        return "";
    }

    public static ScreenshotListener getScreenshotHelper(Activity activity) {
        if (sdkConfig != null) return sdkConfig.getScreenshotHelper(activity);
        return null;
    }

    /**
     * 获取网络上传API
     */
    public static NetworkApi getNetworkApi() {
        return networkApi;
    }

    /**
     * 获取ActivityDelegate
     */
    public static ActivityDelegate getDelegate() {
        return delegate;
    }

    /**
     * 获取配置的服务器环境
     */
    public static int getEnvironment() {
        // Returns 0 when no config has been set.
        return sdkConfig != null ? sdkConfig.getEnvironment() : 0;
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        // Returns null before init, not "", so callers must handle null.
        return sdkConfig != null ? sdkConfig.getToken() : null;
    }

    /**
     * 向DbManager注册监听
     */
    public static void registerListener(DbManager.DbUpgradeListener listener) {
        // Registers with the app database directly and does not depend on init.
        AppDb.setDbUpgradeListener(listener);
    }

    /**
     * 是否开启debug模式，未初始化时默认为true
     */
    public static boolean isDebugMode() {
        // Before init, debug mode is reported as on, which is the opposite of isTestMode's false
        // default.
        if (sdkConfig != null) return sdkConfig.isDebugMode();
        return true;
    }

    /**
     * 首页启动时是否主动申请定位权限；默认开启，可在初始化时关闭
     */
    static volatile boolean permissionRequestEnabled = true;

    public static boolean isPermissionRequestEnabled() {
        return permissionRequestEnabled;
    }

    /**
     * The setter only replaces the volatile value. Later reads on any thread see the change, but a
     * check that has already run is not repeated.
     */
    public static void setPermissionRequestEnabled(boolean enabled) {
        permissionRequestEnabled = enabled;
    }

    /**
     * 首页是否检查应用内更新（拉取最新版本并提示）；默认开启，可在初始化时关闭
     */
    static volatile boolean appUpdateEnabled = true;

    public static boolean isAppUpdateEnabled() {
        return appUpdateEnabled;
    }

    public static void setAppUpdateEnabled(boolean enabled) {
        appUpdateEnabled = enabled;
    }

    /**
     * 首页加载耗时是否不上报（StartupTimer 读取）；默认上报，可在初始化时关闭
     */
    static volatile boolean skipHomeReport = false;

    public static boolean shouldSkipHomeReport() {
        return skipHomeReport;
    }

    public static void setSkipHomeReport(boolean skip) {
        skipHomeReport = skip;
    }

    /**
     * 宿主向桥接模块提供的实现（路由代理、网络回调、登出清理、页面跳转），启动核心任务中设置
     */
    static volatile AppModule moduleProvider;

    /**
     * This is set separately from init, so it can still be null after init has run, and init does
     * not clear it.
     */
    public static void setModuleProvider(AppModule provider) {
        moduleProvider = provider;
    }

    public static AppModule getModuleProvider() {
        return moduleProvider;
    }

    public static boolean canShowPopup(Activity context) {
        // Returns false before init, so no popup is allowed until a config exists.
        if (sdkConfig != null) return sdkConfig.canShowPopup(context);
        return false;
    }

    public static void init(SdkBuilder builder) {
        // On a null builder, a message is shown and nothing is replaced, so any values from an
        // earlier init stay in place.
        if (builder == null) {
            NotifyMsgHelper.showMessage(CoreApplication.getInstance(), "SDK初始化Builder为空");
            return;
        }
        sdkConfig = builder.getConfig();
        // Calling getClass() throws NullPointerException at once when the builder returned null
        // for this part. Because each field is assigned before its check, the fields already
        // assigned keep their new values, the null value itself is stored, and the fields after it
        // keep their old values.
        sdkConfig.getClass().getName();
        delegate = builder.getDelegate();
        delegate.getClass().getName();
        fileCache = builder.getFileCache();
        fileCache.getClass().getName();
        networkApi = builder.getNetworkApi();
        networkApi.getClass().getName();
    }
}
