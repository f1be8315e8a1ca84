/*
 * Downloads a file from a URL with Retrofit and RxJava, streams the response body to a local path
 * on an io thread, and reports progress, success or failure to an AjaxFileCallBack. Each callback
 * call is wrapped in a Runnable and posted through ThreadManager. Progress is kept in two static
 * fields that ProgressTask reads when it runs, so every call of download2 shares them.
 */
package cn.DorteMex.view.dialog.betatestdownloader;

import cn.DorteMex.util.ThreadManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.AjaxFileCallBack;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApkDownloader {
    /**
     * Percentage of the previous chunk, compared with currentPercent to decide whether to post a
     * progress update.
     */
    static int previousPercent;
    static int currentPercent;


    public static void download2(String baseUrl, final String filePath, final AjaxFileCallBack callback) {

        // The body is written in doOnNext on an io thread before the switch to the main thread, so
        // the file is complete before the observer gets the response.
        RetrofitManager.getInstance(16).createService(BetaDownloadService.class).download(baseUrl).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody body) throws Exception {
                long contentLength = body.contentLength();
                InputStream inputStream = body.byteStream();
                writeToFile(inputStream, filePath, callback, contentLength);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onResponse(boolean isSuccess, ResponseBody entity) {
                // Only failure is handled here, with the target file path as the message; success
                // and write errors are reported from writeToFile.
                if (!isSuccess || entity == null) {
                    ThreadManager.getInstance().post(new ResponseFailureTask(callback, filePath));
                }
            }
        });
    }


    /**
     * Any existing file at the path is deleted first, so the download always starts from an empty
     * file.
     */
    private static void writeToFile(InputStream inputStream, final String path, final AjaxFileCallBack callback, long contentLength) {
        File downloadFile = new File(path);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(downloadFile);
             InputStream input = inputStream) {
            byte[] buf = new byte[2048];
            int len;
            long download = 0;
            previousPercent = 0;
            currentPercent = 0;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
                download += len;
                previousPercent = currentPercent;
                // With contentLength 10000, after two 2048-byte chunks download is 4096, which
                // gives 40.96, truncated to 40.
                currentPercent = (int) (download * 1.0f / contentLength * 100);
                // report only when the percentage advances, or while it is still 0
                if (currentPercent > previousPercent || currentPercent == 0) {
                    ThreadManager.getInstance().post(new ProgressTask(callback));
                }
            }
            // Both streams are closed before onSuccess is posted, so the file is fully written
            // when the callback runs; try-with-resources closes them again on exit.
            inputStream.close();
            outputStream.close();
            final File finalDownloadFile = downloadFile;
            ThreadManager.getInstance().post(
                    () -> callback.onSuccess(finalDownloadFile)
            );
        } catch (FileNotFoundException e) {
            ThreadManager.getInstance().post(new FileNotFoundFailureTask(callback, path));
        } catch (IOException e) {
            ThreadManager.getInstance().post(new IoFailureTask(callback, path));
        }
    }


}
