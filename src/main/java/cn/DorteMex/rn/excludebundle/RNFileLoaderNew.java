/*
 * Downloads one business's bundle zip, checks its MD5, unpacks it into a temporary folder, then
 * replaces the business folder by deleting it and renaming the temporary folder. Progress, timings
 * and the final DOWNLOAD_READY or DOWNLOAD_FAILED status are reported. The work is an RxJava
 * chain: unzipRNZip emits whether verification and unzip succeeded, and only a true result goes on
 * to renameAfterUnzip. Any error along the way becomes false. A zip already at its hash path is
 * unzipped instead of renaming the download. The registered bundle path is index.bundle inside the
 * business folder.
 */
package cn.DorteMex.rn.excludebundle;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.download.DownloadCallback;
import app.download.DownloadQueue;
import app.download.DownloadTask;

import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.rn.RNStorageUtils;

import com.core.android.CoreApplication;
import com.dortemex.rn.bundle.RNPackageDownLoadStatus;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.model.PackageItemBean;
import com.dortemex.rn.monitor.PerformanceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.io.FileUtils;

public class RNFileLoaderNew {

  /**
   * Root of unpacked bundles under the files dir. It needs CoreApplication to have an instance
   * when the class loads.
   */
  public static String RN_UNZIP_PATH =
      CoreApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "rn" + File.separator;

  /**
   * Cache directory for downloaded zips, joined with "<hash>.zip" by getZipPath.
   */
  public static String RN_ZIP_FILE_DIR = CoreApplication.getInstance().getCacheDir()
      + File.separator + "tuhu" + File.separator + "download" + File.separator;

  /**
   * Builds lowercase hex byte by byte and pads single digits, so byte 0x0A gives "0a" and the
   * result is 32 characters. It returns null on an I/O error, and checkFileMd5 then sees a
   * mismatch.
   */
  private static String calculateMd5(String filePath) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[8192];
      int len;
      FileInputStream inputStream = new FileInputStream(filePath);
      while ((len = inputStream.read(buffer)) > 0) {
        md.update(buffer, 0, len);
      }
      inputStream.close();
      byte[] digest = md.digest();
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
          sb.append('0');
        }
        sb.append(s);
      }
      return sb.toString();
    } catch (IOException | NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * An empty expected hash always fails, so a package without a hash is never unzipped.
   */
  private static boolean checkFileMd5(String filePath, String expectedMd5) {
    if (!TextUtils.isEmpty(expectedMd5)) {
      String actualMd5 = calculateMd5(filePath);
      return expectedMd5.equalsIgnoreCase(actualMd5);
    } else {
      return false;
    }
  }

  public static void clearAllBundleFile() {
    ZipUtils.deleteAllFiles(new File(RN_UNZIP_PATH));
  }

  /**
   * A null package is ignored and a null loadListener is skipped. The outcome arrives later
   * through the download callback and the Rx chain.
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

    // The name depends only on the hash; biz is ignored.
    final String zipPath = getZipPath(biz, hash);

    final String zipTempPath = zipPath + ".temp";

    RNReportUtils.reportFlow("RN开始下载包", biz, version, "");

    final long downLoadStartTime = PerformanceUtils.getCurrentTime();

    // Holds the unzip time written on the io thread and read by the final consumer.
    final Long[] unzipUseTime = {0L};

    // Registers DOWNLOAD_ING with the version the monitor already knows. The new version is used
    // only when the biz has no entry.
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
        RNReportUtils.reportFlow("RN下载包失败", biz, version, statusCode + "|" + errorMsg);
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
        RNReportUtils.reportPerformanceForPackage("RN下载包耗时",
            PerformanceUtils.getCurrentTime()
                - downLoadStartTime,
            new RNPackageInfo(biz, zipUrl, version, version, false));
        RNReportUtils.reportFlow("RN开始解压包", biz, version, "");

        // 当前的zip包存在走解压逻辑
        File zipFile = new File(zipPath);

        // When a zip already exists at the hash path, the new download is not renamed and the
        // existing zip is what gets verified and unpacked.
        if (zipFile.exists() || file.renameTo(zipFile)) {
          // Millis plus hash makes the temporary folder unique per attempt.
          final String rnUnzipTempPath = getRnUnzipTempPath(biz, hash);
          final String bizFilePath = getBizFilePath(biz);

          unzipRNZip(zipPath, rnUnzipTempPath, biz, version, unzipUseTime, pack.getVerifyHash())
              .subscribeOn(Schedulers.io())
              .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(Boolean isSuccess) throws Exception {
                  // A false unzip result skips the rename and passes false straight on.
                  if (isSuccess) {
                    return renameAfterUnzip(biz, rnUnzipTempPath, bizFilePath, loadListener);
                  } else {
                    // 解压失败上报原因
                    RNReportUtils.reportFlow("RN解压包失败", biz, version, "unzip 失败");
                    return Observable.just(false);
                  }
                }
              }).subscribeOn(Schedulers.io())
              .onErrorReturnItem(false)
              .subscribe(new Consumer<Boolean>() {
                // After a rename this runs on the main thread because of renameAfterUnzip's
                // observeOn. After a failed unzip, Observable.just(false) is emitted on the io
                // thread, so it runs there.
                @Override
                public void accept(Boolean unzipSuccess) throws Exception {
                  if (unzipSuccess) {
                    if (loadListener != null) {
                      loadListener.onSuccess();
                    }

                    RNReportUtils.reportPerformanceForPackage("RN解压包耗时", unzipUseTime[0],
                        new RNPackageInfo(biz, zipPath, version, version,
                            false));
                    // The stored version marks this biz as unpacked at the package's version.
                    RNStorageUtils.updateBizPackageVersion(biz, version);

                    // The appId/pkgId pair is saved only for a non-empty appId and a positive
                    // pkgId.
                    if (!TextUtils.isEmpty(pack.getAppId()) && pack.getPkgId() > 0) {
                      RNStorageUtils
                          .saveDownLoadedPackageInfoConfig(pack.getAppId(), pack.getPkgId());
                    }
                    // Only with USE_LOCAL is the monitor entry refreshed to the new version and
                    // READY.
                    if (RNInitUtils.USE_LOCAL) {
                      refreshPackageInfo(pack, version, false,
                          RNPackageDownLoadStatus.DOWNLOAD_READY);
                    }

                    RNFileDownLoadListen
                        .sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_READY);

                  } else {
                    RNReportUtils.reportFlow("RN解压包失败", biz, version,
                        "rename fold 失败" + rnUnzipTempPath + " rename to "
                            + bizFilePath);
                    RNEnvMonitor.getInstance().getRNPackageInfo(biz)
                        .setDownLoadStatus(RNPackageDownLoadStatus.DOWNLOAD_FAILED);

                    RNFileDownLoadListen
                        .sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_FAILED);

                    if (loadListener != null) {
                      loadListener.onFailed(
                          "rename fold 失败" + rnUnzipTempPath + " rename to "
                              + bizFilePath);
                    }
                  }
                }
              });
        } else {
          RNReportUtils.reportFlow("RN解压包失败", biz, version,
              "rename zip 失败" + file.getPath() + " rename to " + zipPath);
          if (loadListener != null) {
            loadListener.onFailed("rename zip 失败");
          }
          RNEnvMonitor.getInstance().getRNPackageInfo(biz)
              .setDownLoadStatus(RNPackageDownLoadStatus.DOWNLOAD_FAILED);

          RNFileDownLoadListen.sendDownLoadStatus(biz, RNPackageDownLoadStatus.DOWNLOAD_FAILED);
        }

      }
    });

    DownloadQueue.getInstance().enqueue(task);
  }

  // 校验zip的md5后解压到临时目录，失败时上报原因（打不开的zip附带md5校验结果）
  public static Observable<Boolean> unzipRNZip(String zipFile, String zipPath, String biz,
      String version, Long[] unzipUseTime, String zipMd5) {
    // Emits exactly one value and never completes. flatMap still forwards that value.
    return Observable.create(emitter -> {
      try {
        // A failed check deletes the zip, so a later attempt cannot reuse it through the exists()
        // shortcut.
        if (!checkFileMd5(zipFile, zipMd5)) {
          RNReportUtils.reportFlow("RN解压包失败", biz, version, "文件md5校验失败");
          new File(zipFile).delete();
          emitter.onNext(false);
          return;
        }
        // Unlike the download timing, this covers only the unzip, not the MD5 check.
        long unzipStartTime = PerformanceUtils.getCurrentTime();
        ZipUtils.unzipFolder(zipFile, zipPath);
        unzipUseTime[0] = PerformanceUtils.getCurrentTime() - unzipStartTime;
        emitter.onNext(true);
      } catch (Exception e) {
        // For this message the report carries a fresh MD5 check result, telling a corrupt download
        // apart from other unzip failures.
        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage()
            .contains("error in opening zip file")) {
          RNReportUtils.reportFlow("RN解压包失败", biz, version,
              "解压失败原因: 文件md5检测" + checkFileMd5(zipFile, zipMd5));
        } else {
          RNReportUtils.reportFlow("RN解压包失败", biz, version, "解压失败原因 " + e.getMessage());
        }
        emitter.onNext(false);
      }
    });
  }

  // 用解压出的临时目录替换业务目录
  public static Observable<Boolean> renameAfterUnzip(String biz, String rnUnzipTempPath,
      String bizFilePath, app.zalnevik.DownloadCallback loadListener) {
    // The existing biz folder is deleted first because renameTo does not overwrite a directory. If
    // the rename then fails, the biz has no unpacked bundle until the next download. Exceptions
    // from the delete are emitted as an error.
    return Observable.<Boolean>create(emitter -> {
      File sourceFile = new File(rnUnzipTempPath);
      File bizFile = new File(bizFilePath);
      if (bizFile.exists()) {
        FileUtils.deleteDirectory(bizFile);
      }

      // If the rename returns false, the temporary folder stays and the biz folder is already
      // gone.
      boolean rename = sourceFile.renameTo(bizFile);

      emitter.onNext(rename);
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * biz is unused, and the millis and hash are joined without a separator.
   */
  public static String getRnUnzipTempPath(String biz, String hash) {
    return RNBundlePathManager.getInstance().getUnZipBundleDir() + System.currentTimeMillis()
        + hash;
  }

  /**
   * This is the path registered with RNEnvMonitor: index.bundle inside the unpacked biz folder.
   */
  public static String getBundlePath(String biz) {
    return RNBundlePathManager.getInstance().getUnZipBundleDir() + biz + File.separator
        + "index.bundle";
  }

  /**
   * Path of index.js inside the unpacked biz folder.
   */
  public static String getJsPreRequest(String biz){
    return RNBundlePathManager.getInstance().getUnZipBundleDir() + biz + File.separator
        + "index.js";
  }

  public static String getBizFilePath(String biz) {
    return RNBundlePathManager.getInstance().getUnZipBundleDir() + biz;
  }

  /**
   * biz is unused, so equal hashes share a zip.
   */
  public static String getZipPath(String biz, String hash) {
    return RN_ZIP_FILE_DIR + hash + ".zip";
  }

  /**
   * Passes the index.bundle path for the package's biz to RNEnvMonitor.updateBundle along with the
   * given version, flag and status.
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
