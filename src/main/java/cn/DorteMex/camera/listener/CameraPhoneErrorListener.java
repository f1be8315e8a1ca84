/*
 * Single-method callback interface for reporting a camera error on the phone.
 */
package cn.DorteMex.camera.listener;

public interface CameraPhoneErrorListener {
    void onCameraPhoneError();
}
