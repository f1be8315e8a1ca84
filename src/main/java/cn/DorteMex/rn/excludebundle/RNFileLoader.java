/*
 * Downloads one business's React Native bundle zip, checks its MD5, unpacks it into a fresh
 * temporary folder and hands that folder to ResLockManager to move into the business directory. It
 * also deletes unpacked bundles whose stored version no longer matches the default version map.
 * downLoadAndUnzipFile marks the package DOWNLOAD_ING and queues a DownloadTask that writes to
 * "<hash>.zip.temp". On success the file is renamed, then verified and unzipped on an io thread.
 * The result comes back on the main thread, where the stored version and the final DOWNLOAD_READY
 * or DOWNLOAD_FAILED status are recorded and broadcast.
 */
package cn.DorteMex.rn.excludebundle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import app.download.DownloadCallback;
import app.download.DownloadQueue;
import app.download.DownloadTask;
import app.zalnevik.ResLockManager;

import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.rn.RNStorageUtils;
import cn.DorteMex.ui.DTReportAPI;

import com.core.android.CoreApplication;
import com.dortemex.rn.bundle.RNPackageDownLoadStatus;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.model.PackageItemBean;
import com.dortemex.rn.monitor.PerformanceUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

public class RNFileLoader {

  /**
   * Root of the unpacked bundles under the app's files dir, ending in "rn/". It is computed when
   * the class loads, so CoreApplication must already have an instance by then.
   */
  public static String RN_UNZIP_PATH =
      CoreApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "rn" + File.separator;

  /**
   * Cache directory for downloaded zips. getZipPath appends "<hash>.zip" to it.
   */
  public static String RN_ZIP_FILE_DIR = CoreApplication.getInstance().getCacheDir()
      + File.separator + "tuhu" + File.separator + "download" + File.separator;

  /**
   * Deletes one biz's unpacked folder and blanks its stored version, so later version comparisons
   * treat it as not unpacked. A null or empty biz does nothing.
   */
  public static void clearBundleFileWithBiz(String biz){
    if (!TextUtils.isEmpty(biz)) {
      String unzipBundleDir = RNBundlePathManager.getInstance().getUnZipBundleDir() + biz + File.separator;
      ZipUtils.deleteAllFiles(new File(unzipBundleDir));
      RNStorageUtils.updateBizPackageVersion(biz, "");
    }
  }

  /**
   * A non-empty stored version counts as stale when it is not equal to the map's value. The value
   * must be a String with the same text to match, because equals compares a String against an
   * Object. An empty stored version means nothing is unpacked, so nothing is cleared.
   */
  public static void clearBundleFileCompareDefaultVersion(Application application) {

    Map<String, Object> defaultVersionMap = RNEnvMonitor.getInstance()
        .getDefaultVersionMap(application);

    if (defaultVersionMap!=null&&!defaultVersionMap.isEmpty()){
      Object defaultPublicVersion = defaultVersionMap.get("public");

      String unzipVersionFromSp = RNStorageUtils.getBizPackageVersion("public");

      // A stale "public" package wipes every bundle and skips the per-biz loop. For example,
      // stored "2.1" against default "2.2" calls clearAllBundleFile.
      if (!TextUtils.isEmpty(unzipVersionFromSp) && !unzipVersionFromSp.equals(defaultPublicVersion)){
        clearAllBundleFile();
      }else {
        // The loop also visits "public", but it is only reached when "public" matched or is unset,
        // so that entry is never cleared here.
        Set<String> topics = defaultVersionMap.keySet();
        for (String biz : topics){
          if (!TextUtils.isEmpty(biz)){
            Object defaultVersion = defaultVersionMap.get(biz);
            String unzipVersion = RNStorageUtils.getBizPackageVersion(biz);
            if (!TextUtils.isEmpty(unzipVersion) && !unzipVersion.equals(defaultVersion)) {
              clearBundleFileWithBiz(biz);
            }
          }
        }
      }
    }

  }

  public static void clearAllBundleFile(){
    ZipUtils.deleteAllFiles(new File(RN_UNZIP_PATH));
  }

  /**
   * Returns at once for a null package. loadListener may be null and is then skipped. Completion
   * is asynchronous, through the download callback and the Rx chain below.
   */
  public static void downLoadAndUnzipFile(PackageItemBean pack,
      app.zalnevik.DownloadCallback loadListener) {

    if (pack == null) {
      return;
    }

    final String biz = pack.getBusinessName();
    final String version = pack.getVersion();
    final String zipUrl = pack.getPackageUrl();
    final String hash = pack.getVerifyHash();

    // The zip is named by hash alone; biz is not used, so packages with the same hash share one
    // zip path.
    final String zipPath = getZipPath(biz, hash);

    // The download goes to a ".temp" file so a partial download never sits at zipPath. onSuccess
    // renames it into place.
    final String zipTempPath = zipPath + ".temp";

    RNReportUtils.reportFlow("RN开始下载包",biz,version,"");

    final long downLoadStartTime = PerformanceUtils.getCurrentTime();

    // A one-element array lets the io-thread code store the unzip time that the main-thread
    // consumer later reports.
    final Long[] unzipUseTime = {0L};

    // The status is registered with the version the monitor already knows for this biz. The
    // package's new version is used only when no info exists yet.
    String version1 = version;
    RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(biz);
    if (rnPackageInfo != null) {
      version1 = rnPackageInfo.getVersion();
    }

    updatePackageInfo(pack, version1, false, RNPackageDownLoadStatus.DOWNLOAD_ING);

    RNFileDownLoadListen.sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_ING);

    final DownloadTask task = new DownloadTask(zipUrl, zipTempPath,
        DownloadTask.PUBLIC_PRIORITY, biz, new DownloadCallback() {
      @Override
      public void onFailure(int statusCode, String errorMsg) {
        RNReportUtils.reportFlow("RN下载包失败",biz,version,statusCode+"|"+errorMsg);
        if (loadListener != null) {
          loadListener.onFailed(statusCode + "|" + errorMsg);
        }
        RNEnvMonitor.getInstance().getRNPackageInfo(biz)
            .setDownLoadStatus(RNPackageDownLoadStatus.DOWNLOAD_FAILED);

        RNFileDownLoadListen.sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_FAILED);
      }

      @SuppressLint("CheckResult")
      @Override
      public void onSuccess(File file) {
        RNReportUtils.reportPerformanceForPackage("RN下载包耗时", PerformanceUtils.getCurrentTime() - downLoadStartTime,  new RNPackageInfo(biz, zipUrl, version, version, false));
        RNReportUtils.reportFlow("RN开始解压包",biz,version,"");
        File zipFile = new File(zipPath);
        // If the rename fails, nothing is unzipped and the else branch reports DOWNLOAD_FAILED.
        if (file.renameTo(zipFile)) {
          // The temporary folder name is the current millis plus the hash, so each attempt unpacks
          // into its own folder.
          final String rnUnzipTempPath = getRnUnzipTempPath(biz, hash);
          final String bizFilePath = getBizFilePath(biz);

          // unzip on an io thread, then move the unpacked folder into the biz directory
          Maybe.create(new MaybeOnSubscribe<Boolean>() {
            @Override
            public void subscribe(MaybeEmitter<Boolean> emitter) throws Exception {
              long unzipStartTime = PerformanceUtils.getCurrentTime();
              boolean unzipSuccess = false;
              // An empty or mismatched hash deletes the zip and leaves unzipSuccess false, so the
              // package ends as DOWNLOAD_FAILED.
              if (matchesMd5(zipPath, hash)) {
                unzipSuccess = unzipRNZip(zipPath, rnUnzipTempPath, biz, version);
              } else {
                RNReportUtils.reportFlow("RN解压包失败", biz, version, "文件md5校验失败");
                new File(zipPath).delete();
              }
              if (unzipSuccess) {
                // A non-zero moveFolder result is reported; a failed move (1) treats the package as
                // failed, while 2 means the move is deferred until the folder is released.
                int result = ResLockManager.getInstance()
                    .moveFolder(biz, rnUnzipTempPath, bizFilePath, loadListener);
                if (result != 0) {
                  RNReportUtils.reportFlow("RN解压包失败",biz,version,"重命名失败"+result);
                  if (result == 1) {
                    unzipSuccess = false;
                  }
                }
              }
              // This time covers the MD5 check and the move as well as the unzip.
              unzipUseTime[0] = PerformanceUtils.getCurrentTime() - unzipStartTime;
              emitter.onSuccess(unzipSuccess);
            }
          }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean unzipSuccess) throws Exception {

              if (unzipSuccess) {
                if (loadListener != null) {
                  loadListener.onSuccess();
                }
                RNReportUtils.reportPerformanceForPackage("RN解压包耗时", unzipUseTime[0],  new RNPackageInfo(biz, zipPath, version, version, false));
                // This stored version is what clearBundleFileCompareDefaultVersion later compares
                // against the defaults.
                RNStorageUtils.updateBizPackageVersion(biz, version);

                // The appId/pkgId pair is saved only when the appId is non-empty and the pkgId is
                // positive.
                if (!TextUtils.isEmpty(pack.getAppId()) && pack.getPkgId() > 0) {
                  RNStorageUtils.saveDownLoadedPackageInfoConfig(pack.getAppId(), pack.getPkgId());
                }
                // Only with USE_LOCAL is the monitor entry rewritten with the new version.
                // Otherwise just the READY status is broadcast.
                if (RNInitUtils.USE_LOCAL) {
                  refreshPackageInfo(pack, version, false, RNPackageDownLoadStatus.DOWNLOAD_READY);
                }

                RNFileDownLoadListen.sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_READY);

              } else {
                RNReportUtils.reportFlow("RN解压包失败",biz,version,"unzip 失败");
                RNEnvMonitor.getInstance().getRNPackageInfo(biz).setDownLoadStatus(RNPackageDownLoadStatus.DOWNLOAD_FAILED);

                RNFileDownLoadListen.sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_FAILED);

                if (loadListener != null) {
                  loadListener.onFailed(biz+" "+"unzip 失败");
                }
              }
            }
          });
        } else {
          RNReportUtils.reportFlow("RN解压包失败",biz,version,"rename zip 失败" + file.getPath() + " rename to " + zipPath);
          if (loadListener != null) {
            loadListener.onFailed("rename zip 失败");
          }
          RNEnvMonitor.getInstance().getRNPackageInfo(biz).setDownLoadStatus(RNPackageDownLoadStatus.DOWNLOAD_FAILED);

          RNFileDownLoadListen.sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_FAILED);
        }

      }
    });

    DownloadQueue.getInstance().enqueue(task);
  }

  /**
   * Any exception from unzipping is reported and turned into false. Nothing already written to the
   * target folder is removed here.
   */
  public static boolean unzipRNZip(String zipFile, String zipPath, String biz, String version) {
    try {
      ZipUtils.unzipFolder(zipFile, zipPath);
      return true;
    } catch (Exception e) {
      DTReportAPI.reportException(e, null);
      RNReportUtils.reportFlow("RN解压包失败", biz, version, "解压失败原因 " + e.getMessage());
      return false;
    }
  }


  /**
   * Reads the file in 8 KB chunks. "%032x" restores leading zeros that BigInteger drops, so a
   * digest starting with byte 0x0a yields 32 hex digits rather than 31. An empty expected hash, or
   * any I/O error, gives false. The comparison ignores case.
   */
  private static boolean matchesMd5(String filePath, String expectedMd5) {
    if (TextUtils.isEmpty(expectedMd5)) {
      return false;
    }
    try (InputStream in = new FileInputStream(filePath)) {
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[8192];
      int len;
      while ((len = in.read(buffer)) > 0) {
        md.update(buffer, 0, len);
      }
      String actualMd5 = String.format("%032x", new BigInteger(1, md.digest()));
      return expectedMd5.equalsIgnoreCase(actualMd5);
    } catch (IOException | NoSuchAlgorithmException e) {
      return false;
    }
  }

  /**
   * biz is unused, and no separator comes between the millis and the hash, e.g.
   * "<unzipDir>12345ab12".
   */
  public static String getRnUnzipTempPath(String biz, String hash) {
    return RNBundlePathManager.getInstance().getUnZipBundleDir() + System.currentTimeMillis() + hash;
  }

  public static String getBundlePath(String biz) {
    return RNBundlePathManager.getInstance().getCacheBundlePath(biz);
  }

  /**
   * Has no trailing separator. ResLockManager moves the temporary folder to this path.
   */
  public static String getBizFilePath(String biz) {
    return RNBundlePathManager.getInstance().getUnZipBundleDir() + biz;
  }

  public static String getZipPath(String biz, String hash) {
    return RN_ZIP_FILE_DIR + hash + ".zip";
  }

  /**
   * Registers the package with RNEnvMonitor using the cached bundle path for its biz, the given
   * version and status.
   */
  private static void updatePackageInfo(PackageItemBean pack, String version,
      boolean isUpdateTuhuMall, RNPackageDownLoadStatus downLoadStatus) {
    String bundlePath = getBundlePath(pack.getBusinessName());
    RNEnvMonitor.getInstance()
        .updateBundle(pack, bundlePath, version, isUpdateTuhuMall, downLoadStatus);
  }

  public static void refreshPackageInfo(PackageItemBean pack, String version,
      boolean isUpdateTuhuMall, RNPackageDownLoadStatus downLoadStatus) {
    updatePackageInfo(pack, version, isUpdateTuhuMall, downLoadStatus);
  }

}
