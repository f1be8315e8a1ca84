package app.core.support;

/**
 * 文件缓存处理类 - 管理应用的本地文件指定存储位置<br/>
 * 根据功能分类不同的指定存储位置
 *
 */
public interface FileCache {

    /**
     * Update the cache directory.
     */
    /**
     * 设置缓存目录
     *
     * @param cacheDir 新的缓存目录
     */
    void setCacheDir(String cacheDir);

    /**
     * Get the current idCache directory
     * 获得当前的id缓存目录
     */
    String getIdCacheDir();

    /**
     * Get the download destination directory.
     */
    /**
     * 获得下载目的目录
     */
    String getDownloadDir();

    /**
     * 获得系统存储目录
     */
    String getSystemDir();

    /**
     * 获得obb目录
     */
    String getObbDir();

    /**
     * Get the apis directory.
     */
    /**
     * 获得接口目录
     */
    String getApisDir();

    /**
     * Get the web directory.
     */
    /**
     * 获得web目录
     */
    String getWebDir();

    /**
     * Get the rn directory.
     */
    /**
     * 获得React Native目录
     */
    String getRnDir();

    /**
     * Get the ad directory.
     */
    /**
     * 获得广告目录
     */
    String getAdDir();

    /**
     * Get the upload directory.
     */
    /**
     * 获得上传缓存目录
     */
    String getUploadDir();

    /**
     * Get the directory for caching camera images.
     */
    /**
     * 获得相机功能缓存图片位置
     */
    String getCameraDir();

    /**
     * 清除应用缓存和崩溃日志目录
     */
    void clearCrashLogs();

    /**
     * Set the cache directory of the current user.
     */
    /**
     * 为当前用户设置缓存目录
     *
     * @param user 设置当前用户值
     */
    void setUserDir(String user);

    /**
     * 获取缓存的大小
     */
    long getCacheSize();

    /**
     * In FileCacheManager, this creates the directory if absent, replaces a plain file at that
     * path, and only logs failures.
     */
    void ensureDirectory(String dirName);

    String getAstWebDir();

    /**
     * FileCacheManager places this and getRnDir under the app files directory, not the cache root.
     */
    String getWwwDir();

    String getPopupWebDir();

    /**
     * In FileCacheManager, a hwad subdirectory of the cache root.
     */
    String getHwadDir();

    /**
     * Get the directory for caching head ad.
     */
    /**
     * 获得头部广告缓存位置
     */
    String getHeadAdDir();

    /**
     * Set the ID Cache directory.
     */
    void setIdCacheDir(String cacheDir);

    /**
     * 获得下载目录下的web目录
     */
    String getDownloadWebDir();

    /**
     * Get the homeCache directory
     * 获得首页缓存目录
     */
    String getHomeCacheDir();

    /**
     * In FileCacheManager, an astpopupWeb subdirectory of the cache root, created by setCacheDir.
     */
    String getAstPopupWebDir();
}
