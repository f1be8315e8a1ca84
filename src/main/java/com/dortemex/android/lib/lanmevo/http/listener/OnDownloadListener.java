package com.dortemex.android.lib.lanmevo.http.listener;

import java.io.File;

/**
 * Listener of a file download; told when the file has been written.
 */
public interface OnDownloadListener {

    void onComplete(File file);
}
