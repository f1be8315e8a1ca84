/*
 * Runnable posted after any other IOException while writing the download; run reports code 0 and
 * the target path to onFailure.
 */
package download;

import net.tsz.afinal.http.AjaxFileCallBack;

public final class IoFailureTask implements Runnable {
    public final AjaxFileCallBack callBack;
    public final String path;

    public IoFailureTask(AjaxFileCallBack ajaxCallBack, String str) {
        this.callBack = ajaxCallBack;
        this.path = str;
    }

    @Override
    public final void run() {
        this.callBack.onFailure(0, path);
    }
}
