/*
 * Single callback that reports a camera error, with no details passed along.
 */
package app.camera.listener;

public interface CameraPhoneErrorListener {
    void onCameraPhoneError();
}
