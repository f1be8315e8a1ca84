/*
 * Runnable posted when the download response is unsuccessful or has no body; run passes code 0 and
 * the target path to onFailure.
 */
package download;

import net.tsz.afinal.http.AjaxFileCallBack;

public final class ResponseFailureTask implements Runnable {
    public final AjaxFileCallBack finalCallBack;
    public final String path;

    public ResponseFailureTask(AjaxFileCallBack ajaxCallBack, String str) {
        this.finalCallBack = ajaxCallBack;
        this.path = str;
    }

    @Override
    public final void run() {
        this.finalCallBack.onFailure(0, path);
    }
}
