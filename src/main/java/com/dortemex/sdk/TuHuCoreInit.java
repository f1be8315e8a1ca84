/*
 * Holds the process-wide SDK bindings. init takes an AppInterfaceBuilder and stores the four
 * objects it creates in volatile static fields. The getters read those fields, and the env-manager
 * getters fall back to fixed defaults while that field is null. Database and HTTP client setup
 * pass straight through to AppDb and OkHttpWrapper.
 */
package com.dortemex.sdk;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.screenshot.listener.ScreenshotListener;
import cn.DorteMex.util.NotifyMsgHelper;

import com.core.android.CoreApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import net.tsz.afinal.http.OkHttpWrapper;

import okhttp3.OkHttpClient;

import org.xutils.db.DbManager;
import app.database.AppDb;

public class TuHuCoreInit {

    public static String logTag = "TuHuCore";

    /**
     * Volatile, so a thread other than the one that ran init sees the stored objects.
     */
    static volatile AppEnvManagerIF envManager;
    static volatile HttpResponseActor httpResponseActor;
    static volatile DataCacheManagerInterface cacheManager;
    static volatile ActivityNavigatorIF activityNavigator;

    public static volatile boolean debugLogEnabled = true;

    public static void init(AppInterfaceBuilder builder) {
        String bindingMessage = "Tuhu core app interface binding, not null = " + (builder != null);
        // A null builder shows a message and returns, leaving all four fields as they were.
        if (builder == null) {
            NotifyMsgHelper.showMessage(CoreApplication.application, "SDK初始化Builder为空", false);
            return;
        }

        // Each create result must be non-null: calling getClass on a null result throws and leaves
        // the later fields unset.
        envManager = builder.createEnvManager();
        String envManagerMessage = "init Env manager " + envManager.getClass().getName();

        activityNavigator = builder.createNavigator();
        String navigatorMessage = "init navigator manager " + activityNavigator.getClass().getName();

        cacheManager = builder.createCacheManager();
        String cacheManagerMessage = "init cache manager" + cacheManager.getClass().getName();

        httpResponseActor = builder.createHttpResponseActor();
        String responseActorMessage = "init response actor " + httpResponseActor.getClass().getName();
    }

    /**
     * 获取缓存管理实例
     */
    public static DataCacheManagerInterface getCacheManager() {
        return cacheManager;
    }

    /**
     * 获取APP的KEY
     */
    public static String getAppKey() {
        // Each env getter falls back when envManager is unset: key empty, version code 0, name
        // null, release true (so isDebug is false), activity invalid, screenshot callback null.
        if (envManager != null) {
            return envManager.getAppKey();
        }
        return "";
    }

    /**
     * 获取HTTP响应actor
     */
    public static HttpResponseActor getHttpResponseActor() {
        return httpResponseActor;
    }

    /**
     * 获取页面跳转注册的回调对象
     */
    public static ActivityNavigatorIF getActivityNavigator() {
        return activityNavigator;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        int vc = envManager != null ? envManager.getVersionCode() : 0;
        String versionCodeMessage = " getVersionCode " + vc;
        return vc;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        String versionName = envManager != null ? envManager.getVersionName() : null;
        String versionNameMessage = " getVersionName " + versionName;
        return versionName;
    }

    /**
     * 当前产品版本是否在线上版本
     */
    public static boolean isReleaseBuild() {
        // Defaulting to true makes an uninitialized SDK behave as a release build.
        return envManager != null ? envManager.isReleaseBuild() : true;
    }

    /** Debug build: the opposite of {@link #isReleaseBuild()}. */
    public static boolean isDebug() {
        return !isReleaseBuild();
    }

    /**
     * 检查是否是可用的Activity
     */
    public static boolean isActivityValid(Activity activity) {
        if (envManager != null) {
            return envManager.isActivityValid(activity);
        }
        return false;
    }

    /**
     * 获取通用全局Application
     */
    public static Context getContext() {
        // Reads CoreApplication.application directly, so it works without init.
        return CoreApplication.application;
    }

    /**
     * 数据库升级回调
     */
    public static void setDbUpgradeListener(DbManager.DbUpgradeListener upgradeListener) {
        // Passes straight through to AppDb; nothing is stored here.
        AppDb.setDbUpgradeListener(upgradeListener);
    }

    /**
     * 创建API的Client
     */
    public static void createApiClient(OkHttpClient.Builder builder, PersistentCookieJar cookieJar) {
        // Delegates to OkHttpWrapper; this class keeps no reference to the builder or the cookie
        // jar.
        OkHttpWrapper.setApiClientBuidler(builder, cookieJar);
    }

    /**
     * 创建RES图片的Client
     */
    public static void createResClient(OkHttpClient.Builder builder) {
        OkHttpWrapper.createResClient(builder);
    }

    /**
     * 创建截屏回调
     *
     * @param activity activity
     * @return 截屏回调, envManager 为空时返回 null
     */
    public static ScreenshotListener getScreenshotCallback(Activity activity) {
        if (envManager != null) {
            return envManager.getScreenshotCallback(activity);
        }
        return null;
    }

}
