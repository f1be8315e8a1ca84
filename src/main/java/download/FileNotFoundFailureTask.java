/*
 * Runnable posted when the output file cannot be opened; run calls the callback's onFailure with
 * code 0 and the file path as its text.
 */
package download;

import net.tsz.afinal.http.AjaxFileCallBack;

public final class FileNotFoundFailureTask implements Runnable {
    public final AjaxFileCallBack callBack;
    public final String path;

    public FileNotFoundFailureTask(AjaxFileCallBack ajaxCallBack, String str) {
        this.callBack = ajaxCallBack;
        this.path = str;
    }

    @Override
    public final void run() {
        this.callBack.onFailure(0, path);
    }
}
