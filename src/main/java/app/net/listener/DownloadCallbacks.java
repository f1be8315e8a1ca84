/*
 * Static helpers for download listeners. Progress reports are dropped, and finishing calls
 * onComplete with the file whatever isSuccess is.
 */
package app.net.listener;

import com.dortemex.android.lib.lanmevo.http.listener.OnDownloadListener;

import java.io.File;

public final class DownloadCallbacks {

    public static void notifyProgress(OnDownloadListener listener, File file, long total, long current) {
    }

    public static void notifyFinished(OnDownloadListener listener, File file, boolean isSuccess) {
        listener.onComplete(file);
    }
}
