/*
 * Receives the downloader's result for one product and drives the next step. A finished download
 * is renamed from its temporary file to zipPath and handed to UnzipAndMergeTask on an io thread. A
 * patch download that fails or cannot be renamed falls back to a full download through
 * EwProductLoader.downloadProduct with isPatchMode false. A failed full download is reported to
 * the caller's DownloadCallback. The fields hold all the state that UnzipAndMergeTask reads from
 * its owner.
 */
package cn.DorteMex.ew.manage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.ew.util.Logger;

import io.reactivex.Maybe;

import java.io.File;

final class DownloadListener implements cn.DorteMex.ew.download.DownloadCallback {
    final String zipPath;
    final String unzipDir;
    final EwProduct product;
    final String prefix;
    final String actDir;
    final String cachePath;
    final String url;
    final DownloadCallback callback;
    /**
     * True when url points to a patch archive; this decides between retrying as a full download
     * and reporting the failure.
     */
    final boolean isPatchMode;

    DownloadListener(String zipPath, String unzipDir, EwProduct product, String prefix, String actDir, boolean isPatchMode, String cachePath, String url, DownloadCallback callback) {
        this.zipPath = zipPath;
        this.unzipDir = unzipDir;
        this.product = product;
        this.prefix = prefix;
        this.actDir = actDir;
        this.isPatchMode = isPatchMode;
        this.cachePath = cachePath;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The retry passes false and the same callback, so a failure of the full download goes to
        // the callback instead of looping.
        if (isPatchMode) {//增量下载失败，重新全量更新
            Logger.info(new StringBuilder("JsBridgeDebug EWSDK ").append(product.getName()).append("增量下载失败，重试全量更新").toString());
            EwProductLoader.downloadProduct(prefix, actDir, cachePath, product, false, callback);
            // The tracking label is "EW" for prefix "ew_" and "RN" for any other prefix.
            EwTracker.getInstance().trackPerformance("增量失败重试", "", "", "增量下载失败", 0.0, url, "", TextUtils.equals(prefix, "ew_") ? "EW" : "RN", actDir, product.getName() + "_" + product.getVersion());
        } else {
            Logger.info(new StringBuilder("JsBridgeDebug EWSDK 全量下载失败").append(product.getName()).toString());
            // Error code 404 with message "Not Found" reaches the callback as "404|Not Found".
            if (callback != null) callback.onFailure(errorCode + "|" + message);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSuccess(File zipFile) {

        Logger.info(new StringBuilder("JsBridgeDebug EWSDK:  act downLoad  onSuccess  ").append(zipFile.getPath()).toString());
        // renameTo reports failure by returning false rather than throwing, so the else branch
        // handles every failed move.
        boolean renam = zipFile.renameTo(new File(zipPath));
        if (renam) {
            // Unzipping and merging run on Schedulers.io. The emitted boolean is observed on the
            // main thread but ignored, so outcomes are passed on only by the task's own calls. The
            // returned Disposable is dropped, hence the CheckResult suppression.
            Maybe.create(new UnzipAndMergeTask(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean unzipSuccess) throws Exception {
                }
            });
        } else {
            if (isPatchMode) {//增量包重命名失败，重新全量更新
                Logger.info(new StringBuilder("JsBridgeDebug EWSDK ").append(product.getName()).append("增量rename失败，重试全量更新").toString());
                EwProductLoader.downloadProduct(prefix, actDir, cachePath, product, false, callback);
                EwTracker.getInstance().trackPerformance("增量失败重试", "", "", "增量rename失败", 0.0, url, "", TextUtils.equals(prefix, "ew_") ? "EW" : "RN", actDir, product.getName() + "_" + product.getVersion());
            } else if (callback != null)
                callback.onFailure("rename zip 失败");
        }
    }
}
