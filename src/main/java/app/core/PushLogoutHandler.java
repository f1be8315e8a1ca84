/*
 * Performs the cache clearing that a push can request, at a level stored in PushCache, and offers
 * a plain cache wipe. handlePushAction reads the level, runs the matching cleanup, then resets the
 * stored level to -1 so the same request is not handled again. Level 2 clears car, address,
 * customer-service session, preference and lottie cache data, then falls through into the level 1
 * cleanup. Level 1 clears cached data, local data and the "tuhu" data set, and drops HTTP cookies
 * and the session only when nobody is logged in.
 */
package app.core;

import android.app.Activity;

import app.home.cache.CacheManager;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.Address;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.PreferenceUtil;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;
import com.core.android.CoreApplication;
import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.util.rsa.FileUtils;
import hostbridge.BaseLogoutHandler;

import java.io.File;

import net.tsz.afinal.http.OkHttpWrapper;
import push.cache.PushCache;

public class PushLogoutHandler extends BaseLogoutHandler {

    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    public static volatile PushLogoutHandler instance;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static PushLogoutHandler getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (PushLogoutHandler.class) {
            if (instance == null) {
                instance = new PushLogoutHandler();
            }
        }
        return instance;
    }

    /**
     * Clears the cached data and the cache folder when they have grown too large; the login and
     * the settings stay.
     */
    public void clearCache() {
        CacheManager.clearCache();
        deleteContents(CoreApplication.getInstance().getCacheDir());
    }

    /**
     * Works depth-first, so each folder is emptied before its own delete, because File.delete does
     * not remove a non-empty folder. The top folder itself is kept, and a null or unlistable
     * folder is skipped.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    public void handlePushAction(Activity activity) {
        // A negative level means no pending request and returns before the level is reset.
        int logType = PushCache.getClearCacheLevel(activity);

        if (logType < 0) {
            return;
        }

        switch (logType) {
            case 2:
                try {
                    EventTracker.getInstance().trackClearAppCache("收到推送");
                    CacheManager.clearCache();
                    File cacheDir =
                            CoreApplication
                                    .getInstance()
                                    .getCacheDir();
                    if (cacheDir.exists()) {
                        // Only files whose names start with lottie_cache_ are removed here, not
                        // the whole cache folder.
                        FileUtils.deleteByPrefix(cacheDir, "lottie_cache_");
                    }
                    AppState.enableAnimation = true;
                    AppState.isWebViewReady = true;
                    PreferenceUtil.clear(
                            CoreApplication
                                    .getInstance(), PreferenceUtil.SP_KEY.TH_TABLE);
                    ModelsManager
                            .getInstance()
                            .clearCache();
                    Address.deleteAllAddress();
                    KeFuManager
                            .getInstance()
                            .resetImSession(activity);
                    KeFuSessionManager.getInstance().clearSession();
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                    // If any level 2 step throws, this break skips the level 1 cleanup, though the
                    // level is still reset to -1 below.
                    break;
                }
                // type 2 also runs the type 1 cleanup
            case 1:

                try {
                    EventTracker.getInstance().trackClearAppCache("收到推送");
                    CacheManager.clearCache();
                    clearLocalData();
                    // Cookies and the HTTP session are kept for a logged-in user, so the login
                    // survives a level 1 clear.
                    if (!UserUtil.getInstance().isLoggedIn()) {
                        OkHttpWrapper.clearCookie();
                        OkHttpWrapper.clearSession();
                    }
                    clearDataFor("tuhu");
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Reached after level 1, level 2, unknown levels and caught failures alike, so each stored
        // request is acted on once.
        PushCache.setClearCacheLevel(activity, -1);
    }
}
