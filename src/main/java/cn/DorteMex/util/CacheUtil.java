/*
 * Measures and clears the app's cached data. getCacheSize adds up the internal cache folder and,
 * when external storage is mounted, the external cache folder. clearAllData reads a pending clear
 * level stored by PushCache, runs the matching cleanup, then writes -1. Level 2 deletes home data,
 * lottie cache files, preferences, stored cars, addresses and support-chat sessions, then falls
 * through into level 1. Level 1 clears crash logs, may drop login cookies, and calls
 * ConfigInItUtil.initCacheDirs.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.os.Environment;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.ConfigInItUtil;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.rsa.FileUtils;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;

import java.io.File;

import net.tsz.afinal.http.OkHttpWrapper;

import push.cache.PushCache;

public class CacheUtil {

    /**
     * The total is in bytes. Any exception is printed and the total gathered so far is returned: a
     * failure on the external folder still returns the internal size, and a failure on the first
     * folder returns 0.
     */
    public static long getCacheSize() {
        long cacheSize = 0;
        try {
            cacheSize = DataCleanManager.getFolderSize(ScreenManager.getInstance().getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += DataCleanManager.getFolderSize(ScreenManager.getInstance().getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    public static void clearCrashLogs() {
        //清除闪退日志
        try {
            // Both steps share one try, so if the internal cache cleanup throws, the external
            // crash folder is left untouched.
            DataCleanManager.cleanInternalCache(ScreenManager.getInstance().getApplicationContext());
            DataCleanManager.deleteFolder(Environment.getExternalStorageDirectory().getPath() + File.separator + ScreenManager.getInstance().getPackageName() + "/crash/", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAllData(Activity activity) {
        // A negative level means nothing is pending; returning here also skips the reset at the
        // end.
        int cycle = PushCache.getClearCacheLevel(activity);
        if (cycle < 0) return;
        switch (cycle) {
            // This case has no break of its own. On success, control falls into case 1, so level 2
            // also does all of level 1's work. An exception reaches the break in the catch, which
            // skips level 1 but still reaches the reset below.
            case 2:
                /*     清除缓存逻辑：1.删除应用内部存储文件夹 2.清空爱车相关缓存 3.清空记录用户已经弹窗的标记 , 将更新状态重置
                 */
                try {
                    //清除首页内部存储缓存文件夹
                    File homedata = new File(ScreenManager.getInstance().getHomeDataCacheDir());
                    if (homedata.exists()) {
                        FileUtils.deleteDir(homedata);
                    }
                    File cache = ScreenManager.getInstance().getCacheDir();
                    if (cache.exists()) {
                        // Only files whose names start with this prefix are removed from the cache
                        // folder; other cache files stay.
                        FileUtils.deleteByPrefix(cache, "lottie_cache_");
                    }
                    //重置标记
                    CGlobal.needShowPopup = true;
                    CGlobal.needUpdate = true;

                    //清空偏好设置
                    PreferenceUtil.clear(ScreenManager.getInstance().getApplicationContext(), PreferenceUtil.SP_KEY.TH_TABLE);
                    PreferenceUtil.clear(ScreenManager.getInstance().getApplicationContext(), PreferenceUtil.SP_KEY.TH_FOUND);
                    PreferenceUtil.clear(ScreenManager.getInstance().getApplicationContext(), PreferenceUtil.SP_KEY.TH_FX);
                    //清空爱车首页数据
                    ScreenManager.getInstance().setPriviRaDetailModel(null);
                    PriviRaDetailModel.deleteAllCar();

                    //清空用户使用过的地址
                    Address.deleteAllAddress();

                    KeFuManager.getInstance().clearSession(null);
                    KeFuSessionManager.getInstance().clearSessions();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 1:

                /*
                全部清除缓存逻辑
                 */
                try {
                    //清除闪退日志
                    clearCrashLogs();
                    //清除登录cookie
                    if (MyCenterUtil.needClearLogin(activity)) {
                        OkHttpWrapper.clearCookie();
                        OkHttpWrapper.clearSession();
                    }
                    ConfigInItUtil.initCacheDirs(activity.getApplication());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached for every non-negative level, including values the switch does not match, so any
        // such level is consumed once.
        PushCache.setClearCacheLevel(activity, -1);
    }
}
