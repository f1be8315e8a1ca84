/*
 * Runnable that calls onFailure with code 0 and the stored message; ApkDownloader posts it,
 * passing the target file path, when the output file cannot be opened.
 */
package cn.DorteMex.view.dialog.betatestdownloader;

import net.tsz.afinal.http.AjaxFileCallBack;

public final class FileNotFoundFailureTask implements Runnable {
    public final AjaxFileCallBack callback;
    public final String message;

    public FileNotFoundFailureTask(AjaxFileCallBack callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onFailure(0, this.message);
    }
}
