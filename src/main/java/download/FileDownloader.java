/*
 * Downloads a URL through a Retrofit service and streams the response body into a local file,
 * reporting progress, success and failure to an AjaxFileCallBack. The request runs on the io
 * scheduler, the body is written on the computation scheduler inside doOnNext, and the main-thread
 * observer only reacts when the response is unsuccessful or missing. Every callback is posted
 * through TaskExecutor.execute2 rather than called on the writing thread. The progress fields are
 * static, so downloads running at the same time overwrite each other's values.
 */
package download;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.view.dialog.betatestdownloader.BetaDownloadService;
import cn.dortemex.util.TaskExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.AjaxFileCallBack;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

/**
 * FileDownloader 负责从服务器下载文件并将文件写入本地磁盘
 */
public class FileDownloader {

    /**
     * Latest percentage; the progress lambdas read this static field when they run, not when they
     * were posted, so a callback can report a later value than the chunk that queued it.
     */
    public static int progress = 0;
    /**
     * Percentage before the latest chunk, compared with progress so a callback is queued only when
     * the value rises.
     */
    public static int previousProgress = 0;

    public static void writeStream(InputStream inputStream, String str, AjaxFileCallBack ajaxCallBack,
                                   long contentLength) {
        // Pass-through; all the writing and every callback happen in writeStreamToFile.
        writeStreamToFile(inputStream, str, ajaxCallBack, contentLength);
    }

    /**
     * The file is written in doOnNext before the observer sees the body, so by the time onResponse
     * gets a body the file outcome has already been reported.
     */
    public static void downloadFile(String url, final String path, final AjaxFileCallBack callBack) {
        RetrofitManager.getInstance(16)
                .createService(BetaDownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(final ResponseBody responseBody) throws Exception {
                        long contentLength = responseBody.contentLength();
                        writeStream(responseBody.byteStream(), path, callBack, contentLength);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    public void reportError(AjaxFileCallBack ajaxCallBack, String message) {
                        ajaxCallBack.onFailure(0, message);
                    }

                    @Override
                    public void onResponse(boolean isSuccess, final ResponseBody responseBody) {
                        // A failed or empty response posts ResponseFailureTask, which hands the
                        // target path to onFailure with code 0.
                        if (!isSuccess || responseBody == null) {
                            TaskExecutor.getInstance()
                                    .execute2(new ResponseFailureTask(callBack, path));
                        }
                    }

                    public void reportFailure(AjaxFileCallBack ajaxCallBack, String message) {
                        ajaxCallBack.onFailure(0, message);
                    }
                });
    }

    public static void writeStreamToFile(InputStream inputStream, String str, AjaxFileCallBack ajaxCallBack,
                                         long j) {
        long totalLength = j;
        File file = new File(str);
        // Any existing file at the path is deleted first so the new bytes never follow old
        // content.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[2048];
            long downloadedBytes = 0;
            progress = 0;
            previousProgress = 0;
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
                downloadedBytes += (long) read;
                previousProgress = progress;
                // Float ratio truncated to int, e.g. 2048 of 10000 bytes gives 20.48 and so 20.
                // When OkHttp reports an unknown length of -1 the result is negative and no
                // progress callback is queued.
                progress = (int) ((1.0f * ((float) downloadedBytes)) / ((float) totalLength) * 100.0f);
                int i = previousProgress;
                // Queues a callback when the value rose or is still 0, so every chunk below one
                // percent queues a 0.
                if (progress > i || progress == 0) {
                    TaskExecutor.getInstance().execute2(() -> ajaxCallBack.onProgress(progress));
                }
            }
            inputStream.close();
            fileOutputStream.close();
            // Success is posted only after both streams are closed, passing the File that was
            // written.
            TaskExecutor.getInstance().execute2(() -> ajaxCallBack.onSuccess(file));
        } catch (FileNotFoundException e) {
            DTReportAPI.s(e, null);
            TaskExecutor.getInstance().execute2(new FileNotFoundFailureTask(ajaxCallBack, str));
        } catch (IOException e2) {
            DTReportAPI.s(e2, null);
            TaskExecutor.getInstance().execute2(new IoFailureTask(ajaxCallBack, str));
        }
    }
}
