/*
 * Receives one-shot preview frames from the camera and forwards each one, as a single message, to
 * whichever Handler was last registered.
 */
package app.camera4;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewCallbackHandler implements Camera.PreviewCallback {
    public static final String TAG = PreviewCallbackHandler.class.getSimpleName();

    public final CameraConfigManager configManager;
    public Handler previewHandler;
    public int previewMessage;

    public PreviewCallbackHandler(CameraConfigManager configManager) {
        this.configManager = configManager;
    }

    public void setPreviewCallbackTarget(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.cameraResolution;
        Handler thePreviewHandler = previewHandler;
        // The frame is dropped when the camera resolution is unknown or no target is set. The
        // message carries width as arg1, height as arg2 and the raw bytes as obj. The target is
        // then cleared, so one request yields at most one message.
        if (cameraResolution != null && thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            previewHandler = null;
        }
    }

}
