/*
 * Receives the final result or the failure of an upload chain.
 */
package app.upload3;

public interface UploadListener {
    void onUploadComplete(String path, String frame, float duration);
    void onUploadFailed(String message, Exception e);
}
