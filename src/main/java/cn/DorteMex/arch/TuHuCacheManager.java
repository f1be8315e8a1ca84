/*
 * Clears app caches when a push has asked for it. PushCache holds the pending type, and
 * handlePushMessage acts on it and then resets it to -1 so the same request is not handled twice.
 * Type 2 is a full reset covering home caches, animation cache files, preference tables, the
 * default car, saved cars and addresses, and the customer-service session. It then falls through
 * into type 1, which clears the signed-in user's preferences and the cache folder. Other
 * non-negative types do nothing but still reset the stored type.
 */
package cn.DorteMex.arch;

import android.app.Activity;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.config.HomePreference;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DataCleanManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.rsa.FileUtils;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;
import com.core.android.CoreApplication;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.sdk.CommonCacheManager;

import java.io.File;

import net.tsz.afinal.http.OkHttpWrapper;

import push.cache.PushCache;

public class TuHuCacheManager extends CommonCacheManager {
    private static volatile TuHuCacheManager instance;

    /**
     * Double-checked creation as in ActivityNaviTool; the field is volatile.
     */
    public static TuHuCacheManager getInstance() {
        if (null != instance) {
            return instance;
        }

        synchronized (TuHuCacheManager.class) {
            if (null == instance) {
                instance = new TuHuCacheManager();
            }
        }

        return instance;
    }

    public void handlePushMessage(Activity activity) {
        int pushType = PushCache.getPushType(activity);
        // A negative type means nothing is pending, and the method returns before the reset below.
        if (pushType < 0) {
            return;
        }
        try {
            switch (pushType) {
                case 2:
                    EventTracker.getInstance().trackClearAppCache("收到推送");
                    HomePreference.clearAllCaches();

                    File cacheDir = CoreApplication.application.getCacheDir();
                    if (cacheDir.exists()) {
                        // Only files whose names start with lottie_cache_ are removed; the rest of
                        // the cache dir stays.
                        FileUtils.deleteFilesWithPrefix(cacheDir, "lottie_cache_");
                    }
                    CGlobal.enableUpdate = true;
                    CGlobal.isFirstLaunch = true;
                    PreferenceUtil.clear(CoreApplication.application, PreferenceUtil.SP_KEY.TH_TABLE);
                    PreferenceUtil.clear(CoreApplication.application, PreferenceUtil.SP_KEY.TH_FOUND);
                    PreferenceUtil.clear(CoreApplication.application, PreferenceUtil.SP_KEY.TH_FX);
                    ModelsManager.getInstance().updateDefaultCar(null);
                    PriviRaDetailModel.deleteAllCar();
                    Address.deleteAllAddress();
                    KeFuManager.getInstance().resetImSession(activity);
                    KeFuSessionManager.getInstance().clear();
                    // 不中断，继续执行 case 1 的清理
                case 1:// 清除登录缓存
                    // Only a direct type 1 records the tracking event; a type 2 fall-through
                    // already recorded it above.
                    if (pushType == 1) {
                        EventTracker.getInstance().trackClearAppCache("收到推送");
                    }
                    HomePreference.clearAllCaches();
                    clearCommonCache();
                    // Cookies and session are dropped only when UserUtil reports no signed-in user
                    // at this point, which is after TH_TABLE has just been cleared.
                    if (!UserUtil.getInstance().isLoggedIn()) {
                        OkHttpWrapper.clearCookie();
                        OkHttpWrapper.clearSession();
                    }
                    clearCache("tuhu");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PushCache.setPushType(activity, -1);
    }
    /**
     * Clears the signed-in user's preference store (the table UserUtil reads the user from).
     */
    private void clearCommonCache() {
        PreferenceUtil.clear(CoreApplication.application, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Deletes the named folder under the app's internal and external cache dirs.
     */
    private void clearCache(String dirName) {
        DataCleanManager.deleteFolder(new File(CoreApplication.application.getCacheDir(), dirName).getAbsolutePath(), true);
        // getExternalCacheDir can return null, for example when shared storage is unavailable, so
        // it is checked before use.
        File external = CoreApplication.application.getExternalCacheDir();
        if (external != null) {
            DataCleanManager.deleteFolder(new File(external, dirName).getAbsolutePath(), true);
        }
    }
}
