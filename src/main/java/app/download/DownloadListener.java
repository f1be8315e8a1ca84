package app.download;

/**
 * Desc：EW/RN 包下载的回调，与 {@link DownloadCallback} 相同，可直接交给 {@link DownloadTask}
 */
public interface DownloadListener extends DownloadCallback {
}
