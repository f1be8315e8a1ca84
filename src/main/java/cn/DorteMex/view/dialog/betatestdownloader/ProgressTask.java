/*
 * Runnable that reports progress by reading ApkDownloader.currentPercent when it runs, not when it
 * is created, so it passes on the latest percentage at that moment.
 */
package cn.DorteMex.view.dialog.betatestdownloader;

import net.tsz.afinal.http.AjaxFileCallBack;

public final class ProgressTask implements Runnable {
    public final AjaxFileCallBack callback;

    public ProgressTask(AjaxFileCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onProgress(ApkDownloader.currentPercent);
    }
}
