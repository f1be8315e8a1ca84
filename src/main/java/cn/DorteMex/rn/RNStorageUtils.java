package cn.DorteMex.rn;

import android.content.Context;
import android.content.SharedPreferences;

import cn.DorteMex.ui.TuHuApplication;

/**
 * RN 相关的本地配置：开关、SDK 版本、各业务包已解压/最新版本、已下载包 id、bundle 配置与调试地址
 */
public class RNStorageUtils {

    private static final String SP_NAME = "rn_storage";

    private static final String KEY_SWITCH = "rn_new_switch";
    private static final String KEY_REGISTER = "rn_use_register";
    private static final String KEY_SDK_VERSION = "rn_sdk_version";
    private static final String KEY_FILE_DOWNLOAD_SWITCH = "rn_file_download_switch";
    private static final String KEY_FORCE_UPDATE_BUNDLES = "rn_force_update_bundles";
    private static final String KEY_BUNDLE_MAPS = "rn_bundle_maps";
    private static final String KEY_BUNDLE_CONFIG = "rn_bundle_config";
    private static final String KEY_FILE_CLEAR_APP_VERSION = "rn_file_clear_app_version";
    private static final String KEY_DEBUG_SERVER_IP = "rn_debug_server_ip";
    private static final String KEY_DEBUG_SERVER_BY_IP = "rn_debug_server_by_ip";
    private static final String PREFIX_BIZ_VERSION = "rn_biz_version_";
    private static final String PREFIX_BIZ_NEW_VERSION = "rn_biz_new_version_";
    private static final String PREFIX_DOWNLOADED_PKG = "rn_downloaded_pkg_";

    private static SharedPreferences sp() {
        return TuHuApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 新版 RN 开关，下发值为 1 时开启
     */
    public static void saveSwitch(int value) {
        sp().edit().putInt(KEY_SWITCH, value).apply();
    }

    public static boolean getRNSwitch() {
        return sp().getInt(KEY_SWITCH, 0) == 1;
    }

    public static void saveRNRegister(int value) {
        sp().edit().putInt(KEY_REGISTER, value).apply();
    }


    public static void saveRNSdkVersion(String version) {
        sp().edit().putString(KEY_SDK_VERSION, version).apply();
    }

    public static String getRNSdkVersion() {
        return sp().getString(KEY_SDK_VERSION, "");
    }

    public static void saveRNFileDownLoadSwitch(boolean enabled) {
        sp().edit().putBoolean(KEY_FILE_DOWNLOAD_SWITCH, enabled).apply();
    }


    public static void saveRNForceUpdateBundles(String bundles) {
        sp().edit().putString(KEY_FORCE_UPDATE_BUNDLES, bundles).apply();
    }


    public static void saveRNBundleMaps(String bundleMaps) {
        sp().edit().putString(KEY_BUNDLE_MAPS, bundleMaps).apply();
    }


    public static void saveBundleConfig(String configJson) {
        sp().edit().putString(KEY_BUNDLE_CONFIG, configJson).apply();
    }

    public static String getBundleConfig() {
        return sp().getString(KEY_BUNDLE_CONFIG, "");
    }

    /**
     * 上次清理 RN 文件缓存时的应用版本
     */
    public static void saveFileClearAppVersion(String appVersion) {
        sp().edit().putString(KEY_FILE_CLEAR_APP_VERSION, appVersion).apply();
    }

    public static String getFileClearAppVersion() {
        return sp().getString(KEY_FILE_CLEAR_APP_VERSION, "");
    }

    /**
     * 业务包已解压使用的版本
     */
    public static void updateBizPackageVersion(String biz, String version) {
        sp().edit().putString(PREFIX_BIZ_VERSION + biz, version).apply();
    }

    public static String getBizPackageVersion(String biz) {
        return sp().getString(PREFIX_BIZ_VERSION + biz, "");
    }

    /**
     * 业务包已下载的最新版本
     */
    public static void updateBizNewPackageVersion(String biz, String version) {
        sp().edit().putString(PREFIX_BIZ_NEW_VERSION + biz, version).apply();
    }

    public static String getBizNewPackageVersion(String biz) {
        return sp().getString(PREFIX_BIZ_NEW_VERSION + biz, "");
    }

    /**
     * 记录 appId 对应已下载的包 id，未下载过为 0
     */
    public static void saveDownLoadedPackageInfoConfig(String appId, long pkgId) {
        sp().edit().putLong(PREFIX_DOWNLOADED_PKG + appId, pkgId).apply();
    }

    public static long getDownLoadedPackageInfoConfig(String appId) {
        return sp().getLong(PREFIX_DOWNLOADED_PKG + appId, 0L);
    }

    /**
     * 调试：通过 IP 连接本地 RN 调试服务
     */
    public static String getRNDebugServerIp() {
        return sp().getString(KEY_DEBUG_SERVER_IP, "");
    }


    public static boolean getRNDebugServerByIp() {
        return sp().getBoolean(KEY_DEBUG_SERVER_BY_IP, false);
    }
}
