package cn.DorteMex.ui;

import android.app.Application;

import java.io.File;

/**
 * Start-up configuration helpers. initCacheDirs recreates the app's cache folder layout (the
 * cache dir and the home-data folder under it that ScreenManager names) after a cache clear.
 */
public class ConfigInItUtil {

    public static void initCacheDirs(Application application) {
        File cacheDir = application.getCacheDir();
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File homeData = new File(ScreenManager.getInstance().getHomeDataCacheDir());
        if (!homeData.exists()) {
            homeData.mkdirs();
        }
    }
}
