/*
 * One-method listener notified through onUploadReset when an upload resets.
 */
package app.upload.callback;

public interface UploadStateListener {

    void onUploadReset();

}
