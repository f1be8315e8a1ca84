/*
 * Implements FileCache by building every directory path from two base paths, rootDir and
 * obbBaseDir. setCacheDir and setIdCacheDir store these bases and create the folders on disk.
 * setUserDir places both bases under the app cache directory: a per-user folder for rootDir and a
 * shared "Android" folder for obbBaseDir. The getters only concatenate strings, so before a base
 * is set their paths begin with "null". getWwwDir and getRnDir ignore both bases and sit under the
 * app's private files directory, while getCacheSize and clearCrashLogs measure and delete system
 * cache data.
 */
package app.core.support;

import android.os.Environment;

import cn.dortemex.util.StorageUtil;
import cn.DorteMex.util.DataCleanManager;
import cn.DorteMex.util.LogUtil2;

import com.core.android.CoreApplication;

import java.io.File;

/**
 * 文件缓存
 */
public class FileCacheManager implements FileCache {

    /**
     * Each base must end with a separator so the getters can append a folder name directly. For
     * example, rootDir "/c/u1/" gives getAdDir "/c/u1/ad/".
     */
    private String rootDir;
    private String obbBaseDir;

    @Override
    public void setIdCacheDir(String cacheDir) {
        // The field is stored before ensureDirectory(getObbDir()) runs, because getObbDir reads
        // it.
        this.obbBaseDir = cacheDir;
        LogUtil2.info("Cache idCachedir: " + cacheDir);
        ensureDirectory(cacheDir);
        ensureDirectory(getObbDir());
    }

    @Override
    public String getIdCacheDir() {
        return obbBaseDir;
    }

    @Override
    public String getHwadDir() {
        return rootDir + "hwad" + File.separator;
    }

    @Override
    public long getCacheSize() {
        long cache = 0;
        try {
            // The internal cache is always counted, and the external cache only when storage is
            // mounted. If an exception occurs, the sum counted up to that point is returned.
            cache += DataCleanManager.getFolderSize(CoreApplication.getInstance().getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 加上外部缓存目录的大小
                cache += DataCleanManager.getFolderSize(CoreApplication.getInstance().getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    @Override
    public String getSystemDir() {
        return rootDir + "System" + File.separator;
    }

    @Override
    public String getAdDir() {
        return rootDir + "ad" + File.separator;
    }

    @Override
    public String getAstPopupWebDir() {
        return rootDir + "astpopupWeb" + File.separator;
    }

    @Override
    public String getDownloadWebDir() {
        // This folder is nested under download, so it must be created after getDownloadDir.
        // setCacheDir follows that order.
        return getDownloadDir() + "web" + File.separator;
    }

    @Override
    public String getPopupWebDir() {
        return rootDir + "popupWeb" + File.separator;
    }

    @Override
    public String getApisDir() {
        return rootDir + "apis" + File.separator;
    }

    @Override
    public String getObbDir() {
        return obbBaseDir + "obb" + File.separator;
    }

    @Override
    public void setCacheDir(String cacheDir) {
        // rootDir must be assigned first, because every getter used below reads it. Each
        // ensureDirectory call creates a missing parent too, through mkdirs.
        this.rootDir = cacheDir;
        LogUtil2.info("Cache Dir: " + cacheDir);
        ensureDirectory(rootDir);
        ensureDirectory(getDownloadDir());
        ensureDirectory(getSystemDir());
        ensureDirectory(getCameraDir());
        ensureDirectory(getUploadDir());
        ensureDirectory(getAdDir());
        ensureDirectory(getHwadDir());
        ensureDirectory(getHeadAdDir());
        ensureDirectory(getApisDir());
        ensureDirectory(getHomeCacheDir());
        ensureDirectory(getAstWebDir());
        ensureDirectory(getAstPopupWebDir());
        ensureDirectory(getWebDir());
        ensureDirectory(getPopupWebDir());
        ensureDirectory(getDownloadWebDir());
        ensureDirectory(getWwwDir());
        ensureDirectory(getRnDir());
    }

    @Override
    public void setUserDir(String user) {
        // For example, with user "u1" and cache directory "/c", rootDir becomes "/c/u1/",
        // obbBaseDir becomes "/c/Android/", and the obb folder becomes "/c/Android/obb/".
        setCacheDir(StorageUtil.getCacheDirectory(CoreApplication.application) + File.separator + user + File.separator);
        setIdCacheDir(StorageUtil.getCacheDirectory(CoreApplication.application) + File.separator + "Android" + File.separator);
    }

    @Override
    public String getAstWebDir() {
        return rootDir + "astweb" + File.separator;
    }

    @Override
    public String getWwwDir() {
        // This path ignores rootDir. setCacheDir still creates it, but its location does not
        // change with the user.
        return CoreApplication.getInstance().getFilesDir().getAbsolutePath() + "/www" + File.separator;
    }

    @Override
    public void ensureDirectory(String dirName) {
        File dir = new File(dirName);
        // If a plain file sits at the path, it is deleted and replaced by a directory. A failed
        // mkdirs is only logged, so callers cannot tell that the directory is missing.
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                dir.delete();
                if (!dir.mkdirs()) {
                    LogUtil2.warn("Failed to make directory " + dirName);
                }
            }
        } else if (!dir.mkdirs()) {
            LogUtil2.warn("Failed to make directory " + dirName);
        }
    }

    @Override
    public String getWebDir() {
        return rootDir + "web" + File.separator;
    }

    /**
     * The app's private files directory, without a trailing separator.
     */
    public String getFilesDirPath() {
        // Unlike the directory getters, this path has no trailing separator, so callers must add
        // one before appending a name.
        return CoreApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    @Override
    public String getRnDir() {
        return CoreApplication.getInstance().getFilesDir().getAbsolutePath() + "/rn" + File.separator;
    }

    @Override
    public String getDownloadDir() {
        return rootDir + "download" + File.separator;
    }

    @Override
    public String getCameraDir() {
        return rootDir + "camera" + File.separator;
    }

    @Override
    public void clearCrashLogs() {
        try {
            DataCleanManager.cleanAppCache(CoreApplication.getInstance());
            // If cleanAppCache throws, this step is skipped and the crash folder is left as it is.
            // The exception is only printed.
            String crashDir = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + CoreApplication.getInstance().getPackageName() + "/crash/";
            DataCleanManager.deleteFolder(crashDir, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getHeadAdDir() {
        return rootDir + "headad" + File.separator;
    }

    @Override
    public String getUploadDir() {
        return rootDir + "upload" + File.separator;
    }

    @Override
    public String getHomeCacheDir() {
        return rootDir + "homeCache" + File.separator;
    }

}
