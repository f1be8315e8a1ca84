/*
 * Receives the upload outcome: either an error message with its exception, or the final path,
 * cover path and duration.
 */
package upload.file;

public interface UploadCallback {

    void onError(String msg, Exception e);

    void onSuccess(String path, String coverPath, float duration);
}
