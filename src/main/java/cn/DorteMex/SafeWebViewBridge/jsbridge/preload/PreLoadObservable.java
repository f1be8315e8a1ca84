/*
 * Package pipeline built on LocalWebLoader. Downloading blocks the calling thread until the
 * downloader's callback fires. Extraction, from assets or from a zip file, goes into the entity's
 * local path. Results are written back into the entity passed in: the zip's MD5 and the unpacked
 * size, which parseFolder also stores in shared preferences. Each Observable method wraps its
 * blocking counterpart in fromCallable, so nothing runs until subscription, and the work runs on
 * whichever scheduler the subscriber picks.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.SharePrefUtil;
import cn.DorteMex.ew.http.EwRetryFileDownloader;
import cn.DorteMex.ew.http.FileSuccessCallBack;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.LogUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.Callable;

public class PreLoadObservable implements IPreLoadObservable {

    /**
     * Monitor shared by downloads on this instance; each call waits on it but checks its own state
     * array, so a notifyAll meant for another call only sends it back to waiting.
     * getPreLoadObservable returns a new instance each time, so separate instances do not share
     * it.
     */
    private final Object lock = new Object();

    public static PreLoadObservable getPreLoadObservable() {
        return new PreLoadObservable();
    }

    @Override
    public File dowenloadZip(final String url, String zipFileName) {
        final File zipFile = new File(zipFileName);
        // Data goes to the name plus ".temp" and is renamed only on success, so an interrupted
        // download is not left at zipFileName; a leftover temp from an earlier run is removed
        // first.
        final File tempFile = new File(ApiHelper.concat(zipFileName, ".temp"));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        File file = new File(EWSDK.getInstance().getDownloadDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        LogUtil.logWarn("JsBridgeDebug :  dowenloadZip url:  " + url + "  " + zipFileName);
        // state[0] marks that a callback has run, state[1] that it was a success.
        final boolean[] state = new boolean[2];
        boolean success = false;
        // The lock is held before the download starts, so a callback on another thread cannot
        // notify before this thread waits; if the downloader calls back on this same thread, the
        // reentrant lock lets it set the flags first and the loop never waits.
        synchronized (lock) {
            try {
                new EwRetryFileDownloader(EWSDK.getInstance().getHttpClient()).download(
                        url,
                        tempFile.getPath(), new FileSuccessCallBack() {
                            @Override
                            public void onSuccess(File file) {
                                synchronized (lock) {
                                    state[1] = true;
                                    state[0] = true;
                                    lock.notifyAll();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                synchronized (lock) {
                                    state[0] = true;
                                    lock.notifyAll();
                                }
                                Tracker.getInstance().trackError("PreLoadObservable", "dowenloadZip finally", "", error_msg, url);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
                // 等待下载回调结束
                while (!state[0]) {
                    // wait releases the lock while blocked; the loop re-checks the flag after
                    // every wakeup, including spurious ones.
                    lock.wait();
                }
                success = state[1];
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        if (!success) {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            return null;
        }
        if (tempFile.exists()) {
            tempFile.renameTo(zipFile);
        }
        return zipFile;
    }

    @Override
    public Observable<File> downLoadZipObservable(final WebViewPlusConfigEntity entity,
                                                  final String zipFileName) {
        // The download runs only when subscribed. A null from dowenloadZip reaches RxJava 2's
        // fromCallable, which delivers it as a NullPointerException error instead of an item.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                String url = entity.getZipDownloadUrl();
                File file = dowenloadZip(url, zipFileName);
                if (file != null){
                    // The MD5 is of the downloaded zip itself, taken before any unpacking.
                    entity.setZipMd5(LocalWebLoader.getFileMD5(file));
                }

                return file;
            }
        });
    }

    @Override
    public String parseAssets(Context context, WebViewPlusConfigEntity entity) {
        String localPath = entity.getLocalPath();
        String zipName = entity.getAssetsFileName();
        LogUtil.logWarn("JsBridgeDebug :  parseAssets " + localPath + "  zipName " + zipName);
        File zipDir;
        try {
            // The target is emptied first so files from an older package are not mixed in or
            // counted in the recorded size.
            LocalWebLoader.clearFiles(localPath);
            LocalWebLoader.parse(context, localPath, zipName);
            zipDir = new File(localPath);
            if (zipDir.exists()) {
                entity.setZipSize(LocalWebLoader.getFolderSize(zipDir));
            }
            // Success returns the path; any failure clears the partly unpacked directory and falls
            // through to an empty string, which signals failure.
            return localPath;
        } catch (Exception e) {
            LogUtil.logDebug(ApiHelper.newBuilder("JsBridgeDebug:parseAssets  ")
                    .append(e.getMessage()).toString());
            LocalWebLoader.clearFiles(localPath);
            Tracker.getInstance().trackError("LocalWebLoader", "parse", "", e.getMessage(), localPath);
        }

        return "";
    }

    @Override
    public Observable<String> unZipAssetsObserVable(final Context context,
                                                    final WebViewPlusConfigEntity entity) {

        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return parseAssets(context,entity);
            }
        });
    }

    @Override
    public Boolean parseFolder(String zipFilePath,
                               WebViewPlusConfigEntity entity) {
        String localPath = entity.getLocalPath();
        LogUtil.logWarn("JsBridgeDebug :  parseFolder " + localPath + "   " + zipFilePath);
        try {
            LocalWebLoader.clearFiles(localPath);
            LocalWebLoader.parseFolder(zipFilePath, localPath);
            // The size stored is that of the unpacked folder, not the zip.
            entity.setZipSize(LocalWebLoader.getFolderSize(new File(localPath)));
            // TextUtils.equals handles null, so a null assets name falls to the popupgamesize key;
            // only the exact name "h5" writes h5size.
            if (TextUtils.equals("h5",entity.getAssetsFileName())){
                SharePrefUtil.saveLong("h5size",entity.getZipSize());
            } else {
                SharePrefUtil.saveLong("popupgamesize",entity.getZipSize());
            }
            return true;
        } catch (Exception e) {
            LogUtil.logDebug(
                    ApiHelper.newBuilder("JsBridgeDebug:  ").append(e.getMessage()).toString());
            // On failure the half-extracted folder is cleared and false is returned instead of the
            // exception.
            LocalWebLoader.clearFiles(localPath);
            Tracker.getInstance().trackError("LocalWebLoader", "parseFolder", localPath, e.getMessage(), zipFilePath);
        }
        return false;
    }

    @Override
    public Observable<Boolean> unzipFolderObserVable(final String zipFilePath,
                                                     final WebViewPlusConfigEntity entity) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A missing zip gives false without touching localPath; otherwise the MD5 is
                // recorded before unpacking, so it is set even if extraction then fails.
                File file = new File(zipFilePath);
                if (file.exists()) {
                    entity.setZipMd5(LocalWebLoader.getFileMD5(file));
                    if (parseFolder(zipFilePath, entity)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
