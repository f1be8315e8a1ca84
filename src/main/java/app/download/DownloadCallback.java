/*
 * Receives the saved file after a download, or a failure status and message.
 */
package app.download;

import java.io.File;

/**
 * Desc：下载
 */
public interface DownloadCallback {
    void onSuccess(File file);
    void onFailure(int httpStatus, String errorMsg);
}
