/*
 * Phone camera callbacks: opening by type, picture result codes and URI lists, image and recording
 * errors, surface sizing, autofocus and its cancel, back, camera and audio-permission errors,
 * recording start and time, image and video success with bitmap and size, zoom and record cancel.
 */
package cn.DorteMex.camera.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

public interface PhoneCameraListener {
    void onOpenCamera(int type);
    void takePictureResult(int code);

    void pictureList(List<Uri> list);

    void errorCameraImage(String paths);

    void onSurfaceLayoutViewSize();
    void onCameraAutoFocus(int coordinate);
    void onCameraAutoFocusCancel();
    void onBackCall();
    void onCameraError();
    void AudioPermissionError();
    void onCameraRecordStart(long id);
    void onCameraRecordTime(double time, int currentTime);
    void errorCameraRecord(String message);
    void imageSuccess(String field, Bitmap first, int width, int height);
    void videoSuccess(String field, Bitmap first, int width, int height);
    void recordZoom(float zoom);
    void recordEventCancel();

}
