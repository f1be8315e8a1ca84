package upload;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import java.util.ArrayList;

/**
 * Callbacks of an ImageUploader upload. An upload error arrives through onError, which by default
 * reports onFailure(message) and from there onFailure(); a holder overrides the form it needs.
 */
public interface UploadCallback {

    default void onStart() {
    }

    void onUploadProcess(int progress);

    void onSuccess(ArrayList<AuthorPathLinks> links);

    void onCancel();

    /** Called after onSuccess or an error, when the upload has ended. */
    default void onFinish() {
    }

    default void onFailure() {
    }

    default void onFailure(String message) {
        onFailure();
    }

    default void onError(String message) {
        onFailure(message);
    }
}
