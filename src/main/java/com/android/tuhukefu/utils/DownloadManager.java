package com.android.tuhukefu.utils;

import cn.DorteMex.ew.download.DownloadCallback;
import cn.DorteMex.ew.download.FileDownloader;

/**
 * Downloads a chat file (the video of KeFuShowVideoActivity) to a given path; the request runs on
 * the web engine's file downloader, which posts the callbacks on the main thread.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, String filePath, DownloadCallback callback) {
        new FileDownloader().downloadFile(url, filePath, callback);
    }
}
