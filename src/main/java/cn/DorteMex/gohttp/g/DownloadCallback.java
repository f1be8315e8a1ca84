/*
 * Receives OkHttp results for a download, streams a successful body into the configured file path
 * and reports to a ProgressCallback. Saving runs on the OkHttp callback thread, while every
 * listener call goes through a main-looper Handler, so the listener runs on the main thread.
 * Progress percentages are sent as messages during the copy; the final outcome is success with the
 * saved file, or failure carrying the HTTP status, -1 for transport errors, or -2 when saving
 * failed.
 */
package cn.dortemex.gohttp.g;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dortemex.gohttp.e.ProgressCallback;
import cn.dortemex.gohttp.e.RequestConfig;
import cn.dortemex.gohttp.exception.GoHttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {

    private static final int MSG_PROGRESS = 1;

    private ProgressCallback listener;

    private String savePath;

    private int progress;

    private Handler handler;

    //其他异常
    protected final int failureCode = -1;
    protected final int emptyFileCode = -2;
    protected final String emptyMessage = "";


    public DownloadCallback(RequestConfig config) {
        // Precondition: config.callback must implement ProgressCallback, or this cast throws.
        this.listener = (ProgressCallback) config.callback;
        savePath = config.filePath;
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS) {
                    listener.onProgress((Integer) msg.obj);
                }
            }
        };
    }


    private void ensureFileExists(String filePath) {
        // The directory part keeps the trailing slash, e.g. /data/dl/a.bin gives /data/dl/.
        File file = new File(filePath.substring(0, filePath.lastIndexOf("/") + 1));
        File tempFile = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File saveResponse(final Response response) {
        if (response == null) {
            return null;
        }

        File file = null;
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            ensureFileExists(savePath);
            file = new File(savePath);
            // Opening the stream truncates any existing file at savePath.
            fos = new FileOutputStream(file);
            is = response.body().byteStream();
            // contentLength is -1 when the size is unknown, which the total > 0 check turns into
            // no progress messages.
            double total = response.body().contentLength();
            int sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // sum is int and total double, so this divides in floating point: 250 of 1000
                    // bytes gives 25.
                    final int progress = (int) (sum / total * 100);
                    this.progress = progress;
                    //下载进度
                    handler.obtainMessage(MSG_PROGRESS, progress).sendToTarget();
                }
            }
            fos.flush();
        } catch (Exception e) {
            // a failed download yields no file
            file = null;
        } finally {
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new GoHttpException(failureCode, e));
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // For a non-2xx status the body is closed unread, and the status code and message go to
        // onFailure.
        if (!response.isSuccessful()) {
            final int code = response.code();
            final String message = response.message();
            response.body().close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(new GoHttpException(code, message));
                }
            });
            return;
        }
        // Runs on the OkHttp thread before posting, so the progress messages already queued are
        // delivered before the final result.
        final File file = saveResponse(response);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (file != null) {
                    listener.onSuccess(call, response, file);
                } else {
                    listener.onFailure(new GoHttpException(emptyFileCode, emptyMessage));
                }
            }
        });
    }

}
