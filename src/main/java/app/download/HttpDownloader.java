/*
 * Downloads a URL to a file, or fetches it as a string, through the shared fallback OkHttp client,
 * with retries. startDownload sends a GET with the app's User-Agent. The callback from
 * createFileCallback streams the body into savePath, reports progress and the outcome to
 * DownloadMonitor, and posts success or failure to the main thread. requestString sends a POST
 * with an empty JSON body and delivers the body as text. Both paths set the succeeded flag on
 * every attempt and, when it ends false, call the matching retry method, which reissues the
 * request until retryCount reaches MAX_RETRY_COUNT.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.callback.EwManager;
import cn.DorteMex.ew.http.DownloadMonitor;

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

/**
 * Desc：网络下载
 */
public class HttpDownloader {
    public final String TAG = "JsBridgeDebug "+this.getClass().getSimpleName();
    /**
     * Since retryCount starts at 1, up to five attempts are made: the first one, plus retries at
     * counts 1 to 4. After that the count stays at 5 and the max-retry report is posted.
     */
    public final static int MAX_RETRY_COUNT = 5;
    /**
     * Outcome of the latest attempt; it is written in the response callbacks and read in their
     * finally blocks to decide whether to retry.
     */
    public boolean succeeded = false;
    public OkHttpClient okHttpClient = null;
    /**
     * Shared by every attempt and both request kinds of this instance and never reset, so a second
     * request on the same instance starts with the retries the first one used up.
     */
    public int retryCount = 1;
    /**
     * Content type for the empty body that requestString posts.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper, so every callback method runs on the main thread rather than on
     * the OkHttp worker thread.
     */
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public HttpDownloader() {
        // All requests use the fallback client held by EwManager, so they run on the same
        // dispatcher that DownloadQueue watches for idleness.
        okHttpClient = EwManager.getInstance().getFallbackClient();
    }

    /**
     * Entry point used by retryDownload; note that its argument order differs from startDownload.
     */
    public void downloadFile(String url, String savePath, DownloadCallback callback) {
        startDownload(url,callback,savePath);
    }

    /**
     * Entry point used by retryRequest.
     */
    public void fetchString(String url, StringCallback callback) {
        requestString(url, callback);
    }

    /**
     * The empty-path check throws synchronously to the caller before any request is sent. The call
     * itself runs asynchronously and reports through the callback.
     */
    public final void startDownload(final String url, final DownloadCallback callback, final String savePath) {
        if(TextUtils.isEmpty(savePath)){
            throw new NullPointerException("下载文件存储路径不能为null");
        }
        Request.Builder requestBuilder = new Request.Builder().header("User-Agent", EwManager.getInstance().getUserAgent());
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        okHttpClient.newCall(request).enqueue(createFileCallback(url,callback,savePath));
    }

    public final void requestString(final String url, final StringCallback callback) {
        Request.Builder requestBuilder = new Request.Builder().header("User-Agent", EwManager.getInstance().getUserAgent());
        requestBuilder.url(url);
        // Forces a POST with a zero-length JSON body, so the URL is the only input the request
        // carries.
        requestBuilder.post(RequestBody.create(JSON_MEDIA_TYPE,""));
        Request request = requestBuilder.build();
        okHttpClient.newCall(request).enqueue(createStringCallback(url, callback));
    }

    @NonNull
    public final Callback createStringCallback(final String url, final StringCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                String TAG = getTag(HttpDownloader.this);
                e.getMessage();
                if (callback!=null) {
                    MAIN_HANDLER.post(() -> {
                        String errMsg = e.getMessage();
                        // The message takes the form "<url>|<exception message>" when the request
                        // URL is available, and is otherwise just the exception message.
                        if (call!=null&&call.request()!=null&&call.request().url()!=null) {
                            errMsg = call.request().url().toString()+"|"+e.getMessage();
                        }
                        callback.onFailure(0, errMsg);
                    });
                }
                setSucceeded(HttpDownloader.this, false);
                retryRequest(url, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String TAG = getTag(HttpDownloader.this);
                final int code = response.code();
                // Only 2xx responses reach the body read. Reading the body as a string can throw,
                // which sends the attempt down the failure path.
                if (response.isSuccessful()) {
                    try {
                        final String resString = response.body().string();
                        if (callback!=null) {
                            MAIN_HANDLER.post(() -> callback.onSuccess(resString));
                        }
                        setSucceeded(HttpDownloader.this, true);
                    } catch (final Exception e) {
                        if (callback!=null) {
                            MAIN_HANDLER.post(() -> {
                                String errMsg = e.getMessage();
                                if (call!=null&&call.request()!=null&&call.request().url()!=null) {
                                    errMsg = call.request().url().toString()+"|"+e.getMessage();
                                }
                                callback.onFailure(code, errMsg);
                            });
                        }
                        setSucceeded(HttpDownloader.this, false);
                    }finally {
                        response.close();
                        if(!isSucceeded(HttpDownloader.this)){
                            retryRequest(url, callback);
                        }
                    }
                } else {
                    // A non-2xx status posts nothing to the callback; it only closes the response
                    // and retries. The caller therefore sees the failure only through a later
                    // attempt or the final max-retry report.
                    response.close();
                    setSucceeded(HttpDownloader.this, false);
                    retryRequest(url, callback);
                }
            }
        };
    }

    @NonNull
    public final Callback createFileCallback(final String url, final DownloadCallback callback, final String savePath) {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                String TAG = getTag(HttpDownloader.this);
                e.getMessage();
                // The failure is recorded with DownloadMonitor before it is posted and retried,
                // and retryDownload also deletes any partial file.
                DownloadMonitor.recordDownloadResult(url,false,e.getMessage());
                if(callback!=null){
                    MAIN_HANDLER.post(() -> {
                        String errMsg = e.getMessage();
                        if (call!=null&&call.request()!=null&&call.request().url()!=null) {
                            errMsg = call.request().url().toString()+"|"+e.getMessage();
                        }
                        callback.onFailure(0, errMsg);
                    });
                }
                setSucceeded(HttpDownloader.this, false);
                retryDownload(url,savePath,callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String TAG = getTag(HttpDownloader.this);
                final int code = response.code();
                if (response.isSuccessful()) {
                    InputStream is = null;
                    // The body is copied in chunks of up to 2048 bytes.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    File file = null;
                    try {
                        is = response.body().byteStream();
                        // contentLength is -1 when the server gives no length; the progress logic
                        // below handles that case.
                        long total = response.body().contentLength();
                        file = new File(savePath);
                        // An existing file at savePath is replaced, and missing parent directories
                        // are created.
                        if (file.exists()) {
                            file.delete();
                        }
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        // -1 表示总长度未知, 此时不上报中间进度
                        int progress = -1;
                        int lastProgress = -1;
                        // Reports 0 bytes before the first read, so the monitor sees the download
                        // start even when the body is empty.
                        DownloadMonitor.recordProgress(url,sum,total);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is a whole percentage. Example: with a total of 10000, the
                            // 2048-byte reads give 20, 40, 61, 81 and, after the last 1808 bytes,
                            // 100.
                            if (total > 0) {
                                progress = (int) ((sum * 100) / total);
                            }
                            // Reports only when the percentage changes, so at most one report is
                            // made per percentage value. With an unknown length, progress stays
                            // -1, equal to lastProgress, so nothing is reported inside the loop.
                            if (progress != lastProgress) {
                                DownloadMonitor.recordProgress(url,sum,total);
                                lastProgress = progress;
                            }
                        }
                        fos.flush();
                        // When the length was unknown, the final report uses the byte count as the
                        // total, so it still reads as complete.
                        DownloadMonitor.recordProgress(url,sum,(total>0?total:sum));

                        // target is a separate final variable because the lambda cannot capture
                        // file, which is assigned more than once.
                        final File target = file;
                        if(callback!=null) {
                            MAIN_HANDLER.post(() -> callback.onSuccess(target));
                        }
                        getTag(HttpDownloader.this);
                        setSucceeded(HttpDownloader.this, true);
                        DownloadMonitor.recordDownloadResult(url,true,"下载完成");
                    } catch (final Exception e) {
                        // A failure while reading or writing is reported with the response's own
                        // success status and marks the attempt as failed.
                        DownloadMonitor.recordDownloadResult(url,false,e.getMessage());
                        if(callback!=null){
                            MAIN_HANDLER.post(() -> {
                                String errMsg = e.getMessage();
                                if (call!=null&&call.request()!=null&&call.request().url()!=null) {
                                    errMsg = call.request().url().toString()+"|"+e.getMessage();
                                }
                                callback.onFailure(code, errMsg);
                            });
                        }
                        getTag(HttpDownloader.this);
                        e.getMessage();
                        setSucceeded(HttpDownloader.this, false);
                    } finally {
                        // Close errors are swallowed, so a failing stream does not stop the other
                        // stream or the response from closing, or the retry check from running.
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {}
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {}
                        response.close();
                        if(!isSucceeded(HttpDownloader.this)){
                            retryDownload(url,savePath,callback);
                        }
                    }
                } else {
                    // A non-2xx status is recorded with DownloadMonitor as "http code = <code>".
                    // As with string requests, it is not posted to the callback before the retry.
                    response.close();
                    setSucceeded(HttpDownloader.this, false);
                    DownloadMonitor.recordDownloadResult(url,false,"http code = "+code);
                    retryDownload(url,savePath,callback);
                }
            }
        };
    }

    /**
     * Static and null-safe; it runs on the main thread because retryDownload posts it.
     */
    public static void reportMaxRetryFile(DownloadCallback callback, String savePath, String url) {
        if (callback == null) {
            return;
        }
        callback.onFailure(0,savePath+" download count is Max, download failed; url = "+url);
    }

    public static void reportMaxRetryString(StringCallback callback, String url) {
        if (callback == null) {
            return;
        }
        callback.onFailure(0,"download count is Max, download failed; url = "+url);
    }

    public final void retryDownload(final String url, final String savePath, final DownloadCallback callback) {
        // Any file at savePath is removed before every retry, and also when giving up.
        deleteFile(savePath);
        // Example: after the fifth failed attempt, retryCount is 5, so the else branch runs.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            DownloadMonitor.recordRetry(url);
            downloadFile(url,savePath,callback);
        } else {
            // Once the limit is reached a non-null callback gets one more onFailure.
            MAIN_HANDLER.post(() -> reportMaxRetryFile(callback, savePath, url));
        }
    }

    public final void retryRequest(final String url, final StringCallback callback) {
        // Same counter rule as retryDownload, but there is no file to remove and no
        // DownloadMonitor record.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            fetchString(url,callback);
        } else {
            MAIN_HANDLER.post(() -> reportMaxRetryString(callback, url));
        }
    }

    public final void deleteFile(String savePath) {
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * These static accessors let the anonymous callbacks reach this instance's fields.
     */
    private static boolean isSucceeded(HttpDownloader downloader) {
        return downloader.succeeded;
    }

    private static String getTag(HttpDownloader downloader) {
        return downloader.TAG;
    }

    private static void setSucceeded(HttpDownloader downloader, boolean value) {
        downloader.succeeded = value;
    }
}
