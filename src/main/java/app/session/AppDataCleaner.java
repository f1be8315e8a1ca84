/*
 * Clears local data according to a push type stored in PushCache, then stores -1 so the same push
 * is not handled again. Type 2 clears the home and lottie caches, several preference stores, the
 * default car, saved cars, addresses and KeFu sessions, then falls through into type 1. Type 1
 * clears the home cache and the user preferences. It drops cookies and the session when nobody is
 * logged in, then deletes a named cache folder. One lazily created instance is shared.
 */
package app.session;

import android.app.Activity;

import app.core.support.FileCacheManager;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.cache.HomeCache;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DataCleanManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.rsa.FileUtils;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;
import com.core.android.CoreApplication;
import com.dortemex.android.models.ModelsManager;

import push.cache.PushCache;

import java.io.File;

import net.tsz.afinal.http.OkHttpWrapper;

public class AppDataCleaner extends FileCacheManager {

    private static AppDataCleaner instance;

    /**
     * Returns the shared instance, creating it under the class lock on first use. The inner null
     * check stops a second creation when two threads both saw null.
     */
    public static AppDataCleaner getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppDataCleaner.class) {
            if (instance == null) {
                instance = new AppDataCleaner();
            }
        }
        return instance;
    }

    /**
     * 按推送类型清理本地数据
     */
    public void handlePushAction(Activity context) {
        int type = PushCache.getPushType(context);
        // Negative types, including the -1 stored after handling, return early and leave PushCache
        // unchanged.
        if (type < 0) {
            return;
        }

        // Types other than 1 and 2 match no case but still reach the reset below, so they are
        // discarded.
        switch (type) {
            case 2:
                try {
                    EventTracker.getInstance().trackClearAppCache("收到推送");

                    HomeCache.clearHomeCache();

                    //这里去掉lootie数据
                    File cachePath = CoreApplication.getInstance().getCacheDir();
                    // Deletes cache-dir files whose names start with lottie_cache_, and only when
                    // the cache dir exists.
                    if (cachePath.exists()) {
                        FileUtils.deleteFilesWithPrefix(cachePath, "lottie_cache_");
                    }

                    AppConfig.autoRefresh = true;
                    AppConfig.isLoading = true;

                    // TH_TABLE is cleared again by resetUserData when this case falls through into
                    // type 1.
                    PreferenceUtil.clearPreferences(CoreApplication.getInstance(), PreferenceUtil.SP_KEY.TH_TABLE);
                    PreferenceUtil.clearPreferences(CoreApplication.getInstance(), PreferenceUtil.SP_KEY.TH_FOUND);
                    PreferenceUtil.clearPreferences(CoreApplication.getInstance(), PreferenceUtil.SP_KEY.TH_FX);

                    ModelsManager.getInstance().updateDefaultCar(null);

                   //清理本地车辆数据
                    PriviRaDetailModel.deleteAllCar();

                    Address.deleteAllAddress();
                    //退出客服账号
                    KeFuManager.getInstance().resetImSession(context);
                    KeFuSessionManager.getInstance().clearSessions();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in type 2 skips its remaining steps and the whole type-1
                    // cleanup; the push type below is still reset.
                    break;
                }
                // 清理成功后继续执行类型1的处理
            case 1:
                try {
                    EventTracker.getInstance().trackClearAppCache("收到推送");
                    HomeCache.clearHomeCache();
                    resetUserData();
                    // The login check runs after resetUserData has cleared TH_TABLE.
                    if (!UserUtil.getInstance().isLoggedIn()) {
                        OkHttpWrapper.clearCookie();
                        OkHttpWrapper.clearSession();
                    }

                    clearCache("tuhu");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        //清空
        PushCache.setPushType(context, -1);
    }

    /**
     * Clears the signed-in user's preference store (the table UserUtil reads the user from).
     */
    private void resetUserData() {
        PreferenceUtil.clearPreferences(CoreApplication.getInstance(), PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Deletes the named folder under the app's internal and external cache dirs.
     */
    private void clearCache(String dirName) {
        DataCleanManager.deleteFolder(new File(CoreApplication.getInstance().getCacheDir(), dirName).getAbsolutePath(), true);
        File external = CoreApplication.getInstance().getExternalCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable. The internal
        // cache folder is always attempted.
        if (external != null) {
            DataCleanManager.deleteFolder(new File(external, dirName).getAbsolutePath(), true);
        }
    }
}
