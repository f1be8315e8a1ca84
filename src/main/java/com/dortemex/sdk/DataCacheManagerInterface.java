package com.dortemex.sdk;

/**
 * The app's cache directories: the root is set first, the other directories are built under it.
 */
public interface DataCacheManagerInterface {

    String getCacheDir();

    void setCacheDir(String cacheDir);

    void setIdCacheDir(String cacheDir);

    void initCacheDirs(String rootDir);

    long getCacheSize();

    void createDir(String dir);

    String getDownloadDir();

    String getSystemDir();

    String getObbDir();

    String getWwwDir();

    String getWebDir();

    String getDownloadWebDir();

    String getAstWebDir();

    String getPopupWebDir();

    String getAstPopupWebDir();

    void clearCrashLogs();

    String getCameraDir();

    String getApisDir();

    String getUploadDir();

    String getAdDir();

    String getHwAdDir();

    String getHeadAdDir();

    String getHeadDir();

    String getHomeCacheDir();

    /** The root of the H5 pages (the web directory), whose index.html the local web pages open. */
    default String getH5RootPath() {
        return getWebDir();
    }

}
