/*
 * Callbacks an upload reports to: cancel, back-exit, error text, resulting link list and integer
 * progress.
 */
package app.upload.callback;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import java.util.ArrayList;

public interface UploadCallback {

    void onUploadCancel();

    void onUploadBackExit();

    void onUploadError(String error);

    void onUploadPath(ArrayList<AuthorPathLinks> linksList);

    void onUploadProcess(int progress);
}
