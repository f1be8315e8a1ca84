/*
 * Receives a file request's resulting File, or its failure code and message, without progress.
 */
package net.tsz.afinal.http;

import java.io.File;

public interface AjaxFileSuccessCallBack {

    public void onSuccess(File file);

    public void onFailure(int resulCode, String strMsg);
}
