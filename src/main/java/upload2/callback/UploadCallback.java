package upload2.callback;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import java.util.ArrayList;

/**
 * Results of an UploadDialogHelper run.
 */
public interface UploadCallback {
    /**
     * start() 被调用、上传开始时回调，默认不处理
     */
    default void onUploadStart() {
    }

    void onUploadError(String message);

    /**
     * The user declined the mobile-data prompt, or no prompt could be shown.
     */
    void onCancel();

    /**
     * The user confirmed leaving while the upload was running. Not handled by default.
     */
    default void onConfirm() {
    }


    void onUploadSuccess(ArrayList<AuthorPathLinks> results);

    void onUploadProcess(int progress);
}
