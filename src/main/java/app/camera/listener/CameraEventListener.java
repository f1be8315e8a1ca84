/*
 * Callbacks a camera layer sends back to its host: camera start, autofocus, the surface size to
 * lay out, camera and recording errors, and the video or photo result with a bitmap, file path and
 * dimensions.
 */
package app.camera.listener;

import android.graphics.Bitmap;

public interface CameraEventListener {
    /**
     * 打开相机
     */
    void onStartCamera();

    /**
     * 焦点聚焦
     */
    void onAutoFocus();

    /**
     * 重设置view 的大小
     */
    void onSurfaceLayoutViewSize(int surfaceWidth, int surfaceHeight);

    /**
     * 相机error
     */
    void onCameraError();

    /**
     * 录制失败
     */
    void errorCameraRecord(String msg);

    /**
     * 录制成功
     */
    void takePictureVideoResult(Bitmap frameBitmap, String filePath, int width, int height);

    /**
     * 拍照成功
     */
    void takePictureImageResult(Bitmap bitmap, String filePath, int width, int height);
}
