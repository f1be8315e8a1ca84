/*
 * Downloads files with GET and sends empty-body JSON POSTs through a supplied OkHttpClient,
 * retrying failed attempts. download and post reset the shared retryCount and enqueue the first
 * call. The callback built by createDownloadCallback or createPostCallback passes results to the
 * caller's listener through Platform.execute. When an attempt does not succeed, that callback
 * calls retryDownload or retryPost, which enqueue another attempt until retryCount reaches
 * MAX_RETRY_COUNT. The downloadSuccess field is written by each callback and read in its finally
 * block to decide whether to retry.
 */
package cn.DorteMex.ew.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.ew.arch.EWSDK;
import cn.dortemex.baseutility.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.http.Platform;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EwRetryFileDownloader {
    /**
     * retryCount starts at 1 and a retry runs only while it is below 5, so one request makes at
     * most 5 calls: the first call plus 4 retries.
     */
    private static final int MAX_RETRY_COUNT = 5;

     /**
     * JSON请求类型
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final String TAG = EwRetryFileDownloader.class.getSimpleName();

    /**
     * 当前请求是否成功
     */
    private boolean downloadSuccess = false;

    /**
     * Reset whenever a caller starts a new request; retries continue the count of the request
     * they belong to.
     */
    private int retryCount = 1;

    /**
     * OKHttpClient
     */
    OkHttpClient client = null;


    /**
     * The client is used as given; no timeouts or interceptors are added here.
     */
    public EwRetryFileDownloader(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    // 执行post请求
    private void executePost(String requestUrl, PostCallBack postCallBack) {
        // Each request carries a User-Agent header whose value is taken from EWSDK.l().q().
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", EWSDK.l().q());
        builder.url(requestUrl);
        //请求
        builder.post(RequestBody.create(JSON_MEDIA_TYPE, ""));
        // enqueue returns at once; the outcome arrives later on OkHttp's callback thread, in the
        // callback built for this URL and listener.
        client.newCall(builder.build()).enqueue(createPostCallback(requestUrl, postCallBack));
    }

    private void retryPost(String requestUrl, PostCallBack postCallBack) {
        // Trace: after the first attempt fails, retryCount goes from 1 to 2 and a second call is
        // made. After the fifth attempt fails, retryCount is 5, and the else branch only logs,
        // with no further call to the listener.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            executePost(requestUrl, postCallBack);
            // The logged count is the number of the attempt just enqueued.
            LogUtil.logWarn(TAG + " download count = " + retryCount + "; url = " + requestUrl);
        } else {
            LogUtil.logWarn(TAG + " download count is Max, download failed; url = " + requestUrl);
        }
    }

    private void retryDownload(String requestUrl, String targetDir, FileSuccessCallBack fileSuccessCallBack) {
        // Removes any partial file the failed attempt left at the target path, also after the last
        // attempt when no retry follows.
        deleteFile(targetDir);
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            startDownload(requestUrl, fileSuccessCallBack, targetDir);
            LogUtil.logWarn(TAG + targetDir + " download count = " + retryCount + "; url = " + requestUrl);
        } else {
            LogUtil.logWarn(TAG + targetDir + " download count is Max, download failed; url = " + requestUrl);
        }
    }

    /**
     * 下载请求数据
     */
    public void download(String url, String path, FileSuccessCallBack fileSuccessCallBack) {
        // Resetting here gives each new request its own full set of attempts; retries call
        // startDownload directly so they keep counting.
        retryCount = 1;
        startDownload(url, fileSuccessCallBack, path);
    }

     /**
     * 开启post接口请求
     */
    public void post(String url, PostCallBack postCallBack) {
        // Resets the shared counter so this POST gets its own full set of attempts.
        retryCount = 1;
        executePost(url, postCallBack);
    }

    private void deleteFile(String targetDir) {
        File file = new File(targetDir);
        if (file.exists()) {
            file.delete();
        }
    }

    private void startDownload(final String url,final FileSuccessCallBack fileSuccessCallBack, final String name) {
        // An empty or null target path is rejected before any request is made, so the caller gets
        // an exception instead of a failure callback.
        if (TextUtils.isEmpty(name)){
            throw new NullPointerException("下载文件存储路径不能为null");
        }
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", EWSDK.l().q());
        builder.url(url);
        Call call = client.newCall(builder.build());
        LogUtil.logWarn("fileName = " + name + " ;url = " + url);
        call.enqueue(createDownloadCallback(url, fileSuccessCallBack, name));
    }

    @NonNull
    private Callback createDownloadCallback(String url, FileSuccessCallBack fileSuccessCallBack, String name) {
        // Captured once per request, so every listener call for this request goes through the same
        // Platform.
        final Platform platform = Platform.get();
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logWarn(TAG + "call fail;url = " + url + " errorMsg:" + e.getMessage());
                if (fileSuccessCallBack != null) {
                    // The listener hears about each failed attempt, with code 0 because no HTTP
                    // response exists; a retry may still follow and later succeed.
                    platform.execute(() -> {
                        // The message is the request URL when it can be read, otherwise the
                        // exception text.
                        String failedUrl = call != null
                                && call.request() != null
                                && call.request().url() != null
                                ? call.request().url().toString()
                                : e.getMessage();
                        fileSuccessCallBack.onFailure(0, failedUrl);
                    });
                }
                downloadSuccess = false;
                // Retries after a network failure whether or not a listener was given.
                retryDownload(url, name, fileSuccessCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.logWarn(TAG + "call success;url = " + url);
                int code = response.code();
                boolean isSuccess = response.isSuccessful();
                LogUtil.logWarn(TAG + "call success;code = " + code + ";isSuccess = " + isSuccess);
                // Only 2xx status codes are written to disk; any other code goes to the else
                // branch.
                if (isSuccess) {
                    InputStream is = null;
                    // The body is copied to the file in chunks of up to 2048 bytes.
                    byte[] buf = new byte[2048];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        // contentLength can be -1 when the server sends no length, or 0; progress
                        // is reported only when the length is positive.
                        long total = response.body().contentLength();
                        File file = new File(name);
                        // Any existing file at the path is removed, so the write starts from an
                        // empty file.
                        if (file.exists()) {
                            file.delete();
                        }
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Example: after 1024 bytes of a 4096-byte body, 1024/4096*100 = 25.
                            // If total is -1 the value is negative, and if total is 0 it is not a
                            // number, which is why the check below skips reporting unless total is
                            // positive.
                            int progress = (int) (sum * 1.0f / total * 100);
                            if (fileSuccessCallBack != null && total > 0) {
                                platform.execute(()-> fileSuccessCallBack.onProgress(progress));

                            }
                        }
                        fos.flush();
                        if (fileSuccessCallBack != null) {
                            platform.execute(()-> fileSuccessCallBack.onSuccess(file));
                        }
                        LogUtil.logWarn(TAG + "io success;fileName = " + name);
                        // The finally block below reads this flag; leaving it true prevents a
                        // retry.
                        downloadSuccess = true;
                    } catch (Exception e) {
                        // Any exception while reading the body or writing the file is reported
                        // with the response's HTTP code and then leads to a retry. This includes a
                        // null body, which throws when it is dereferenced.
                        if (fileSuccessCallBack != null) {
                            platform.execute(() -> {
                                String failedUrl = call != null
                                        && call.request() != null
                                        && call.request().url() != null
                                        ? call.request().url().toString()
                                        : e.getMessage();
                                fileSuccessCallBack.onFailure(code, failedUrl);
                            });
                        }
                        LogUtil.logWarn(TAG + "io Exception;Msg = " + e.getMessage());
                        downloadSuccess = false;
                    } finally {
                        // The streams are closed with close errors ignored. The response is closed
                        // before any retry is enqueued.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                        response.close();
                        if (!downloadSuccess) {
                            retryDownload(url, name, fileSuccessCallBack);
                        }
                    }
                } else {
                    // A non-2xx response is closed and retried without calling the listener's
                    // onFailure; after the last attempt retrying simply stops.
                    response.close();
                    downloadSuccess = false;
                    retryDownload(url, name, fileSuccessCallBack);
                }
            }
        };
    }


    @NonNull
    private Callback createPostCallback(String url, PostCallBack postCallBack) {
        // Works like the download callback, except that a successful result is the whole response
        // body read as a string.
        final Platform platform = Platform.get();
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logWarn(TAG + "call fail;url = " + url + " errorMsg:" + e.getMessage());
                if (postCallBack != null) {
                    platform.execute(()->{
                        String failedUrl = call != null
                                && call.request() != null
                                && call.request().url() != null
                                ? call.request().url().toString()
                                : e.getMessage();
                        postCallBack.onFailure(0, failedUrl);
                    });
                }
                // This is the same downloadSuccess field the download callbacks use; here it
                // steers only the retry decision in this callback's finally block.
                downloadSuccess = false;
                retryPost(url, postCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.logWarn(TAG + "call success;url = " + url);
                int code = response.code();
                boolean isSuccess = response.isSuccessful();
                LogUtil.logWarn(TAG + "call success;code = " + code + ";isSuccess = " + isSuccess);
                if (isSuccess) {
                    try {
                        // string() reads the whole body into memory; a read error lands in the
                        // catch block and leads to a retry.
                        String result = response.body().string();
                        if (postCallBack != null) {
                            platform.execute(() -> postCallBack.onSuccess(result));
                        }
                        downloadSuccess = true;
                    } catch (Exception e) {
                        if (postCallBack != null) {
                            platform.execute(()->{
                                String failedUrl = call != null
                                        && call.request() != null
                                        && call.request().url() != null
                                        ? call.request().url().toString()
                                        : e.getMessage();
                                postCallBack.onFailure(code, failedUrl);
                            });
                        }
                        downloadSuccess = false;
                    } finally {
                        response.close();
                        if (!downloadSuccess) {
                            retryPost(url, postCallBack);
                        }
                    }
                } else {
                    // As with downloads, a non-2xx status is retried without notifying the
                    // listener.
                    response.close();
                    downloadSuccess = false;
                    retryPost(url, postCallBack);
                }
            }
        };
    }

}
