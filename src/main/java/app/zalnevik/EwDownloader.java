/*
 * Static helpers for EW product files: copying bundled www assets into a product folder, clearing
 * folders, building patch URLs and queuing zip downloads. downloadInternal picks a zip path and a
 * temporary unzip folder and wraps them in a ZipDownloadListener. It then enqueues the download
 * either directly or through a PriorityDownloadQueue. The listener later renames the file, unzips
 * it and hands the folder to ResLockManager.
 */
package app.zalnevik;

import android.text.TextUtils;

import app.callback.EwManager;
import app.download.DownloadListener;
import app.download.DownloadQueue;
import app.download.DownloadTask;
import app.download.PriorityDownloadQueue;
import app.support.AssetUtils;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.bridge.preload.ew.IFolder;
import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.ew.http.DownloadMonitor;

import java.io.File;
import java.util.List;

public class EwDownloader {

  public static boolean copyFromAssets(String partner, IFolder folder) {
    String path = new StringBuilder("www").append(File.separator).append(partner).toString();
    String pathTo = folder.path(partner);
    return AssetUtils.copyAssets(EwManager.getInstance().getContext(), path, pathTo);
  }

  public static boolean clearProductFiles(String partner, IFolder folder, String type) {
    // The public product wipes the whole folder root and keeps its stored version. Any other
    // product clears only its own path, blanks its version and returns false.
    if (TextUtils.equals(partner, "public")) {
      LocalWebLoader.clearFiles(folder.root());
      return true;
    }
    LocalWebLoader.clearFiles(folder.path(partner));
    ZalneVik.putStringToStore(ZalneVik.getVersionKey(type, partner), "");
    return false;
  }

  public static String getWebRoot() {
    return EwManager.getInstance().getApiKey();
  }

  public static String getAssetRoot() {
    return "/android_asset/www/";
  }

  public static void notifyDownloadedInternal(String url, String target, EwProduct product, DownloadListener callback, PriorityDownloadQueue.OnFinishedCallback onFinishedCallback) {
    notifyDownloaded(url, target, product, callback, onFinishedCallback);
  }

  public static void download(String priority, String type, String topic, EwProduct product, DownloadCallback callback) {
    downloadInternal(priority, type, topic, product, callback, true);
  }

  /**
   * Returns an empty string when the product has no ppd or no stored version. Otherwise, with ppd
   * P, stored version 1 and new version 2, the result is P/patch/1-2.zip. The stored version is
   * always read under the ew_ type.
   */
  public static String getPatchUrl(EwProduct product) {
    if (TextUtils.isEmpty(product.getPpd())) {
      return "";
    }
    String oldVersion = ZalneVik.getStringFromStore(ZalneVik.getVersionKey("ew_", product.getName()));
    if (TextUtils.isEmpty(oldVersion)) {
      return "";
    }

    return product.getPpd() + "/patch/" + oldVersion + "-" + product.getVersion() + ".zip";
  }

  public static void downloadInternal(String priority, String type, String topic, EwProduct product, DownloadCallback callback, boolean enableRetry) {
    // 解压后目标路径
    String targetFilePath = topic;
    // 下载路径
    String downloadFilePath = EwManager.getInstance().getTokenUrl() +
            System.currentTimeMillis() + product.getUrl().hashCode() + ".zip";
    // The download is written to the zip path plus .temp. With a token URL prefix of /cache/, a
    // time of 1000 and a URL hash of 42, the zip is /cache/100042.zip and the temp file is
    // /cache/100042.zip.temp.
    String cacheFilePath = downloadFilePath + ".temp";
    // The unzip goes to a sibling of the target named by a fresh timestamp plus the product hash,
    // so a target of /web/shop gives /web/<millis><hash>.
    String tempUnzipTo = new File(targetFilePath).getParent() + "/" + System.currentTimeMillis() + product.getHash();
    String downloadUrl = product.getUrl();
    String partner = product.getName();
    int priorityClass = product.getPriorityClass();

    // Arguments map onto the listener's fields in order, so priority becomes its type, type
    // becomes its module and topic becomes its target folder.
    DownloadListener cb = new ZipDownloadListener(downloadFilePath, downloadUrl, tempUnzipTo, product,
            priority, type, topic, callback);
    // Without retry, or for the public product, the task skips the monitor and the priority queue
    // and goes straight to DownloadQueue.
    if (!enableRetry || TextUtils.equals("public", product.getName())) {
      DownloadQueue.getInstance().enqueue(new DownloadTask(downloadUrl, cacheFilePath, product.getPriority(),
              product.getName(), cb));
      return;
    }

    DownloadMonitor.recordDownloadStart(TextUtils.equals(priority, "ew_") ? "EW" : "RN",
            partner, product.getVersion(), downloadUrl, priorityClass);

    // When the priority queue invokes the lambda, the lambda enqueues the real download and passes
    // the queue's finish callback to wrapCallback together with the listener.
    PriorityDownloadQueue.getInstance(priority).enqueue(priorityClass, partner, callback1 ->
      notifyDownloaded(downloadUrl, cacheFilePath, product, cb, callback1)
    );
  }

  public static void notifyDownloaded(String url, String target, EwProduct product, DownloadListener callback,
                                      PriorityDownloadQueue.OnFinishedCallback onFinishedCallback) {
    DownloadTask task = new DownloadTask(url, target, product.getPriority(), product.getName(),
            PriorityDownloadQueue.wrapCallback(callback, onFinishedCallback));
    DownloadQueue.getInstance().enqueue(task);
  }

  public static void preloadImages(EwProduct ewProduct) {
    List<String> images = ewProduct.getImages();
    if (images != null && !images.isEmpty()) {
      EwManager.getInstance().getConfigProvider().consume(images);
    }
  }

  /**
   * Returns false instead of throwing when unzipFolder fails.
   */
  public static boolean unzip(String filePath, String folderPath) {
    try {
      ZipUtils.unzipFolder(filePath, folderPath);
      return true;
    } catch (Exception e) {
      e.getMessage();
      return false;
    }
  }

  public static boolean unzipFile(String origin, String target) {
    return unzip(origin, target);
  }

}
