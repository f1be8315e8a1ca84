/*
 * Receives the outcome of one zip download and carries the paths, product and callback needed
 * afterwards. A failure goes straight to the callback. A success hands the file to
 * RenameAndUnzipTask on the IO scheduler and observes on the main thread, ignoring the emitted
 * result, so the task and ResLockManager report the outcome.
 */
package app.zalnevik;

import android.annotation.SuppressLint;

import app.download.DownloadListener;
import cn.DorteMex.bridge.preload.ew.EwProduct;

import java.io.File;

import io.reactivex.functions.Consumer;
import uithread.MainScheduler;
import io.reactivex.Single;
import schedulers.RxSchedulers;

public class ZipDownloadListener implements DownloadListener {

  public final String zipPath;
  public final String url;
  public final String unzipDir;
  public final EwProduct product;
  public final String type;
  public final String module;
  public final String targetDir;
  public final DownloadCallback callback;

  public ZipDownloadListener(String zipPath, String url, String unzipDir, EwProduct product, String type, String module, String targetDir, DownloadCallback callback) {
    this.zipPath = zipPath;
    this.url = url;
    this.unzipDir = unzipDir;
    this.product = product;
    this.type = type;
    this.module = module;
    this.targetDir = targetDir;
    this.callback = callback;
  }

  @Override
  public void onFailure(int errCode, final String errMsg) {
    product.getName();
    if (callback != null) {
      // Joins the code and message with a pipe, so 404 and Not Found give 404|Not Found.
      callback.onFailed(errCode + "|" + errMsg);
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void onSuccess(final File response) {
    response.getPath();
    Single.create(new RenameAndUnzipTask(this, response))
        .subscribeOn(RxSchedulers.io())
        .observeOn(MainScheduler.main())
        .subscribe(new Consumer<Boolean>() {

          @Override
          public void accept(Boolean updateSuccess) throws Exception {
          }
        });
  }
}
