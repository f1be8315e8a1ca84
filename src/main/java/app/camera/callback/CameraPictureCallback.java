/*
 * Forwards each captured picture's bytes straight to the receiver's savePicture; the Camera
 * argument is not used.
 */
package app.camera.callback;

import android.hardware.Camera;

public final class CameraPictureCallback implements Camera.PictureCallback {
    public final CameraController receiver;

    public CameraPictureCallback(CameraController receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        this.receiver.savePicture(data);
    }
}
