/*
 * Receives a file request's resulting File, failure code and message, and progress.
 */
package net.tsz.afinal.http;

import java.io.File;

public interface AjaxFileCallBack {

    public void onSuccess(File file);

    public void onFailure(int resulCode, String strMsg);

    public void onProgress(int progress);
}
