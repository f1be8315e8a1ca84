/*
 * Keeps one process-wide pair of WebView configs: one whose local path points into the packaged
 * assets, and one that points under the download web root. Each init method builds the public
 * folder path with index.html as the entry URL and resets the product map to a new empty map, so
 * calling it after saveProductConfig discards the products saved so far. EwUpdateChecker calls
 * saveProductConfig for each product whose folder still matches its cached modified time.
 */
package app.zalnevik;

import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the asset and download WebView configs of the EW products.
 */
public class EwConfigManager {
  /**
   * Created lazily by getInstance with double-checked locking on the class.
   */
  public static EwConfigManager instance;
  public volatile WebViewPlusConfigEntity assetConfig;
  public volatile WebViewPlusConfigEntity downloadConfig;

  public static EwConfigManager getInstance() {
    if (instance == null) {
      synchronized (EwConfigManager.class) {
        if (instance == null) {
          instance = new EwConfigManager();
        }
      }
    }
    return instance;
  }

  public WebViewPlusConfigEntity getAssetConfig() {
    return assetConfig;
  }

  public WebViewPlusConfigEntity getDownloadConfig() {
    return downloadConfig;
  }

  /**
   * Returns the download config, not the asset one.
   */
  public WebViewPlusConfigEntity getCurrentConfig() {
    return downloadConfig;
  }

  public void ensureConfigs() {
    if (assetConfig == null) {
      assetConfig = new WebViewPlusConfigEntity();
    }
    if (downloadConfig == null) {
      downloadConfig = new WebViewPlusConfigEntity();
    }
  }

  public void initAssetConfig() {
    if (assetConfig == null) {
      assetConfig = new WebViewPlusConfigEntity();
    }
    // With the '/' separator this is /android_asset/www/public/, which gives a welcome URL of
    // /android_asset/www/public/index.html.
    String localPath = new StringBuilder("/android_asset/www/" + "public")
        .append(File.separator).toString();
    String indexFile = getIndexFileName();
    String welcomePath = String.format("%s%s", localPath, indexFile);
    assetConfig.setLocalPath(localPath);
    assetConfig.setLocalPathUrl(welcomePath);
    Map<String, EwProduct> productMap = new HashMap<>();
    assetConfig.setConfigureMap(productMap);
  }

  public void initDownloadConfig() {
    if (downloadConfig == null) {
      downloadConfig = new WebViewPlusConfigEntity();
    }
    // The web root is joined with no separator added, so a root of /data/web/ gives
    // /data/web/public/ and /data/web/public/index.html.
    String localPath = EwDownloader.getWebRoot() + "public" + File.separator;
    String indexFile = getIndexFileName();
    String welcomePath = String.format("%s%s", localPath, indexFile);
    downloadConfig.setLocalPath(localPath);
    downloadConfig.setLocalPathUrl(welcomePath);
    Map<String, EwProduct> productMap = new HashMap<>();
    downloadConfig.setConfigureMap(productMap);
  }

  /**
   * Stores the folder's current modified time under the key for this type and product name, stamps
   * that time on the product, and puts the product in the download map by name, replacing any
   * entry with the same name.
   */
  public void saveProductConfig(String saveRootPath, EwProduct info, String type) {
    if (downloadConfig == null) {
      initDownloadConfig();
    }
    Map<String, EwProduct> productMap = downloadConfig.getConfigureMap();
    File saveFolder = new File(saveRootPath);
    long modified = LocalWebLoader.getFolderLastModified(saveFolder);
    // 更新缓存
    ZalneVik.putLongToStore(ZalneVik.getModifiedKey(type, info.getName()), modified);
    info.setZipLastModified(modified);
    productMap.put(info.getName(), info);
    downloadConfig.setConfigureMap(productMap);
  }

  public final String getIndexFileName() {
    return "index.html";
  }
}
