/*
 * Runs asynchronous OkHttp requests on AppHolder's getRnHttpClient, either streaming a response
 * body into a file or POSTing an empty JSON body and returning the response text. Each path pairs
 * a start method that enqueues the call with a Callback factory whose handlers send every failure
 * to a retry method. The retry method restarts the same request until the instance's attempt
 * counter reaches five. Results and progress are posted to the main thread. The counter and the
 * success flag belong to the instance, so every request made through one FileDownloader shares
 * them.
 */
package cn.DorteMex.ew.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileDownloader {
  private final String logPrefix = "JsBridgeDebug " + getClass().getSimpleName();
  /**
   * Outcome of the latest attempt, set in the response handlers and read in their finally blocks
   * to decide whether to retry.
   */
  private boolean downloadSucceeded = false;
  private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
  private OkHttpClient httpClient = null;
  /**
   * Starts at 1 for the first attempt and each retry raises it, so MAX_RETRY_COUNT bounds the
   * total number of attempts.
   */
  private int retryCount = 1;
  private static final int MAX_RETRY_COUNT = 5;
  /**
   * OkHttp runs callbacks on its own worker threads, so every user callback is posted through this
   * main-looper handler.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  public FileDownloader() {
    if (httpClient == null) {
      // This is the client whose dispatcher DownloadQueue inspects, so these downloads count
      // toward its running calls.
      httpClient = AppHolder.getInstance().getRnHttpClient();
    }
  }

  /**
   * 下载文件
   *
   * @param fileName 存储的文件路径
   * @param callback 回调
   * @param url      链接
   */
  public void downloadFile(String url, String fileName, DownloadCallback callback) {
    startFileDownload(url, callback, fileName);
  }

  /**
   * 下载json
   *
   * @param url      链接
   * @param callback 回调
   */
  public void requestJson(String url, StringCallback callback) {
    startJsonRequest(url, callback);
  }


  @NonNull
  private Callback createStringCallback(String url, StringCallback callback) {
    return new Callback() {
      @Override
      public void onFailure(Call call, final IOException e) {
        Logger.info(logPrefix + "call fail" + ";url = " + url + " errorMsg:" + e.getMessage());
        // The last attempt's failure is reported by the retry, once.
        downloadSucceeded = false;
        retryJsonRequest(url, callback);
      }

      @Override
      public void onResponse(Call call, Response response) {
        Logger.info(logPrefix + "call success" + ";url = " + url);
        int code = response.code();
        boolean isSuccess = response.isSuccessful();
        Logger.info(logPrefix + "call success" + ";code = " + code + ";isSuccess = " + isSuccess);
        if (isSuccess) {
          try {
            // If reading the body fails, the catch block reports this attempt's failure with the
            // URL and the message, and then the finally block retries.
            String e = response.body().string();
            if (callback != null) {
              mainHandler.post(() -> callback.onSuccess(e));
            }

            downloadSucceeded = true;
          } catch (final Exception e) {
            if (callback != null) {
              mainHandler.post(() -> callback.onFailure(code,
                      (call != null && call.request() != null && call.request().url() != null)
                              ? (call.request().url().toString() + "|" + e.getMessage())
                              : e.getMessage()));
            }
            downloadSucceeded = false;
          } finally {
            // The response is closed before any retry, so the connection is released whether the
            // read succeeded or failed.
            response.close();
            if (!downloadSucceeded) {
              retryJsonRequest(url, callback);
            }
          }
        } else {
          // A non-2xx status posts nothing for this attempt; only the retry decides whether
          // onFailure is reported later.
          response.close();
          downloadSucceeded = false;
          retryJsonRequest(url, callback);
        }

      }
    };
  }

  @NonNull
  private Callback createFileCallback(String url, DownloadCallback callback, String fileName) {
    return new Callback() {
      @Override
      public void onFailure(Call call, final IOException e) {
        Logger.info(logPrefix + "call fail" + ";url = " + url + " errorMsg:" + e.getMessage());
        // The last attempt's failure is reported by the retry, once.
        downloadSucceeded = false;
        retryFileDownload(url, fileName, callback);

      }

      @Override
      public void onResponse(final Call call, final Response response) {
        Logger.info(logPrefix + "call success" + ";url = " + url);
        int code = response.code();
        boolean isSuccess = response.isSuccessful();
        Logger.info(logPrefix + "call success" + ";code = " + code + ";isSuccess = " + isSuccess);
        if (isSuccess) {

          InputStream is = null;
          byte[] buf = new byte[2048];
          int len = 0;
          FileOutputStream fos = null;

          try {
            is = response.body().byteStream();
            // contentLength is -1 when the length is unknown, and the total > 0 check below then
            // suppresses progress posts.
            long total = response.body().contentLength();

            // Any old file at the path is deleted and missing parent directories are created
            // before writing; the results of delete and mkdirs are ignored.
            File file = new File(fileName);
            if (file.exists()) {
              boolean delete = file.delete();
            }
            File dir = file.getParentFile();
            if (!dir.exists()) {
              boolean mkdirs = dir.mkdirs();
            }
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
              fos.write(buf, 0, len);
              sum += len;
              // Percent of bytes received, truncated to an int. With a total of 4096, the first
              // 2048-byte chunk gives 2048 / 4096 * 100 = 50, and each chunk read posts one
              // update.
              final int progress = (int) (sum * 1.0f / total * 100);
              if (callback != null && total > 0) {
                mainHandler.post(() -> callback.onProgress(progress));
              }
            }
            fos.flush();
            if (callback != null) {
              mainHandler.post(() -> callback.onSuccess(file));
            }
            Logger.info(logPrefix + "io success" + ";fileName = " + fileName);
            downloadSucceeded = true;

          } catch (final Exception e) {
            if (callback != null) {
              mainHandler.post(() -> callback.onFailure(code,
                      (call != null && call.request() != null && call.request().url() != null)
                              ? (call.request().url().toString() + "|" + e.getMessage())
                              : e.getMessage()));
            }
            Logger.info(logPrefix + "io Exception" + ";Msg = " + e.getMessage());
            downloadSucceeded = false;

          } finally {
            // Each stream is closed in its own try, so an error while closing one does not skip
            // the other close or the retry.
            try {
              if (is != null) is.close();
            } catch (IOException ignored) {
            }
            try {
              if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            response.close();

            // A failed attempt can leave a partial file, and the retry deletes it before starting
            // again.
            if (!downloadSucceeded) {
              retryFileDownload(url, fileName, callback);
            }
          }
        } else {
          response.close();
          downloadSucceeded = false;
          retryFileDownload(url, fileName, callback);
        }
      }
    };
  }

  private void startFileDownload(String url, DownloadCallback callback, String fileName) {
    // A null or empty path throws at once, before any request is made and without calling the
    // callback.
    if (TextUtils.isEmpty(fileName)) {
      throw new NullPointerException("下载文件存储路径不能为null");
    }

    Request.Builder requestBuilder =
            new Request.Builder().header("User-Agent", AppHolder.getInstance().getUserAgent());

    requestBuilder.url(url);

    Call call = httpClient.newCall(requestBuilder.build());

    Logger.info("fileName = " + fileName + " ;" + "url = " + url);
    // enqueue returns immediately, and results arrive later through the handlers made by
    // createFileCallback.
    call.enqueue(createFileCallback(url, callback, fileName));
  }

  private void startJsonRequest(String url, StringCallback callback) {
    Request.Builder requestBuilder = new Request.Builder().header("User-Agent", AppHolder.getInstance().getUserAgent());
    requestBuilder.url(url);
    requestBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, ""));

    Call call = httpClient.newCall(requestBuilder.build());

    call.enqueue(createStringCallback(url, callback));
  }

  private void deleteFile(String fileName) {
    File file = new File(fileName);
    if (file.exists()) {
      boolean s = file.delete();
    }

  }

  /**
   * 下载失败时重试，最多下载5次
   *
   * @param url      下载链接
   * @param fileName 下载路径
   * @param callback 回调
   */
  private void retryFileDownload(String url, String fileName, DownloadCallback callback) {
    deleteFile(fileName);
    // Trace: the first attempt runs with the count at 1, and failures raise it to 2, 3, 4 and 5,
    // each starting a new attempt. A failure at 5 posts onFailure with code 0 and stops, making
    // five attempts in all.
    if (retryCount < MAX_RETRY_COUNT) {
      retryCount += 1;
      downloadFile(url, fileName, callback);
      Logger.info(logPrefix + fileName + " download count = " + retryCount + "; url = " + url);
    } else {
      if (callback != null) {
        mainHandler.post(() -> callback.onFailure(0,
                fileName + " download count is Max, download failed; url = " + url));
      }
      Logger.info(logPrefix + fileName + " download count is Max, download failed; url = " + url);
    }
  }

  /**
   * Same limit as the file retry, but with no file to delete.
   */
  private void retryJsonRequest(String url, StringCallback callback) {
    if (retryCount < MAX_RETRY_COUNT) {
      retryCount += 1;
      requestJson(url, callback);
      Logger.info(logPrefix + " download count = " + retryCount + "; url = " + url);
    } else {
      if (callback != null) {
        mainHandler.post(
                () -> callback.onFailure(0, "download count is Max, download failed; url = " + url));
      }
      Logger.info(logPrefix + " download count is Max, download failed; url = " + url);
    }
  }

}
