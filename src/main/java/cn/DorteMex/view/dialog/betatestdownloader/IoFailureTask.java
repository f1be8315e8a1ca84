/*
 * Runnable that calls onFailure with code 0 and the stored message; ApkDownloader posts it,
 * passing the target file path, when reading or writing the download throws an IOException.
 */
package cn.DorteMex.view.dialog.betatestdownloader;

import net.tsz.afinal.http.AjaxFileCallBack;

public final class IoFailureTask implements Runnable {
    public final AjaxFileCallBack callback;
    public final String message;

    public IoFailureTask(AjaxFileCallBack callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onFailure(0, this.message);
    }
}
