/*
 * Builds the app's cache folder tree on disk. initCacheDirs derives two roots; setCacheDir stores
 * the main root and creates it plus each subfolder, and setIdCacheDir does the same for the obb
 * folder. Most getters append a folder name and separator to a stored root, so they depend on the
 * setters having run; getWwwDir uses the app's private files folder instead.
 */
package com.dortemex.sdk;

import android.os.Environment;

import cn.DorteMex.util.DataCleanManager;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StorageUtils;

import com.core.android.CoreApplication;

import java.io.File;

public class CommonCacheManager implements DataCacheManagerInterface {

    /**
     * Main root, ending in a separator; it is null until setCacheDir runs, and the getters then
     * return paths that start with the text null.
     */
    private String cacheDir;
    private String idCacheDir;

    @Override
    public String getCacheDir() {
        return cacheDir;
    }

    @Override
    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        LogUtil.info("Cache Dir: " + cacheDir);
        // The field is assigned before these calls because each getter reads it; mkdirs also makes
        // parents, so download/web would succeed even without download being created first.
        createDir(cacheDir);
        createDir(getDownloadDir());
        createDir(getSystemDir());
        createDir(getCameraDir());
        createDir(getUploadDir());
        createDir(getAdDir());
        createDir(getHwAdDir());
        createDir(getHeadDir());
        createDir(getHeadAdDir());
        createDir(getApisDir());
        createDir(getHomeCacheDir());
        createDir(getAstWebDir());
        createDir(getAstPopupWebDir());
        createDir(getWebDir());
        createDir(getPopupWebDir());
        createDir(getDownloadWebDir());
        createDir(getWwwDir());
    }

    @Override
    public void setIdCacheDir(String cacheDir) {
        this.idCacheDir = cacheDir;
        LogUtil.info("Cache idCachedir: " + cacheDir);
        createDir(cacheDir);
        createDir(getObbDir());
    }

    @Override
    public void initCacheDirs(String rootDir) {
        // Example: with storage root /storage/emulated/0 and rootDir app, cacheDir becomes
        // /storage/emulated/0/app/ and getDownloadDir gives /storage/emulated/0/app/download/.
        setCacheDir(StorageUtils.getStorageRootPath(CoreApplication.application) + File.separator
                + rootDir + File.separator);
        // The second root is the Android folder under storage, so getObbDir resolves to that root
        // followed by obb/.
        setIdCacheDir(StorageUtils.getStorageRootPath(CoreApplication.application) + File.separator
                + "Android" + File.separator);
    }

    @Override
    public long getCacheSize() {
        long totalSize = 0;
        try {
            totalSize = DataCleanManager.getFolderSize(CoreApplication.application.getCacheDir());
            // External cache is counted only when storage is mounted; if a size call throws, the
            // total summed so far is returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                totalSize += DataCleanManager.getFolderSize(CoreApplication.application.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    @Override
    public void createDir(String dir) {
        File destDir = new File(dir);
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                LogUtil.d("Failed to make directory " + dir);
            }
        } else if (!destDir.isDirectory()) {
            destDir.delete();
            if (!destDir.mkdirs()) {
                LogUtil.d("Failed to make directory " + dir);
            }
        }
    }

    @Override
    public String getDownloadDir() {
        return cacheDir + "download" + File.separator;
    }

    @Override
    public String getSystemDir() {
        return cacheDir + "System" + File.separator;
    }

    @Override
    public String getObbDir() {
        return idCacheDir + "obb" + File.separator;
    }

    @Override
    public String getWwwDir() {
        // Ignores cacheDir and points into internal app storage, so it resolves even before either
        // setter runs.
        return CoreApplication.application.getFilesDir().getAbsolutePath()
                + "/" + "www" + File.separator;
    }

    @Override
    public String getWebDir() {
        return cacheDir + "web" + File.separator;
    }

    @Override
    public String getDownloadWebDir() {
        // Nested under the download folder, giving the main root followed by download/web/.
        return getDownloadDir() + "web" + File.separator;
    }

    @Override
    public String getAstWebDir() {
        return cacheDir + "astweb" + File.separator;
    }

    @Override
    public String getPopupWebDir() {
        return cacheDir + "popupWeb" + File.separator;
    }

    @Override
    public String getAstPopupWebDir() {
        return cacheDir + "astpopupWeb" + File.separator;
    }

    @Override
    public void clearCrashLogs() {
        try {
            DataCleanManager.cleanAppCache(CoreApplication.application);
            DataCleanManager.deleteFilesByPath(Environment.getExternalStorageDirectory().getPath() + File.separator + CoreApplication.application.getPackageName() + "/crash/", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCameraDir() {
        return cacheDir + "camera" + File.separator;
    }

    @Override
    public String getApisDir() {
        return cacheDir + "apis" + File.separator;
    }

    @Override
    public String getUploadDir() {
        return cacheDir + "upload" + File.separator;
    }

    @Override
    public String getAdDir() {
        return cacheDir + "ad" + File.separator;
    }

    @Override
    public String getHwAdDir() {
        return cacheDir + "hwad" + File.separator;
    }

    @Override
    public String getHeadAdDir() {
        return cacheDir + "headad" + File.separator;
    }

    @Override
    public String getHeadDir() {
        return cacheDir + "head" + File.separator;
    }

    @Override
    public String getHomeCacheDir() {
        return cacheDir + "homeCache" + File.separator;
    }
}
