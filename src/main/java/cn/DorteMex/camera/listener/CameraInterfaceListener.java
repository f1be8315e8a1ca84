/*
 * Camera callbacks: picture and video results with bitmap, path and size, recording and camera
 * errors, autofocus, surface size, and camera start.
 */
package cn.DorteMex.camera.listener;

import android.graphics.Bitmap;

public interface CameraInterfaceListener {
    void takePictureImageResult(Bitmap bitmap, String paths, int width, int height);

    void takePictureVideoResult(Bitmap bitmap, String paths, int width, int height);

    void errorCameraRecord(String message);

    void onAutoFocus();

    void onCameraError();

    void onSurfaceLayoutViewSize(int width, int height);

    void onStartCamera();
}
