package listener;

import java.io.File;

/**
 * Progress and result of a file download of the chat SDK (voice and file messages); called on
 * the main thread.
 */
public interface DownloadListener {

    void onFailure(int errCode, String msg);

    /** Percent done, 0..100. */
    void onProgress(int progress);

    void onSuccess(File file);
}
