package app.camera.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

/**
 * Callbacks from the camera screen to its host, covering navigation, focus, recording progress and
 * capture results.
 */
public interface CameraActionListener {

    /**
     * 退出
     */
    void onBackCall();

    /**
     * 打开相机
     *
     * @param cameraId 相机索引
     */
    void onOpenCamera(int cameraId);

    /**
     * 相机聚焦动画
     *
     * @param type 聚焦状态
     */
    void onCameraAutoFocus(int type);

    /**
     * 聚焦取消
     */
    void onCameraAutoFocusCancel();

    /**
     * 相机异常
     */
    void onCameraError();

    /**
     * 重设置view 的大小
     */
    void onSurfaceLayoutViewSize();

    /**
     * 左右滑动缩放
     *
     * @param zoom 缩放倍数
     */
    void recordZoom(float zoom);

    /**
     * 上划取消录制
     */
    void recordEventCancel();

    /**
     * 录制失败
     */
    void errorCameraRecord(String msg);

    /**
     * 录制成功
     */
    void videoSuccess(String url, Bitmap frameBitmap, int width, int height);

    /**
     * 拍照成功
     */
    void imageSuccess(String url, Bitmap bitmap, int width, int height);

    /**
     * 拍照
     */
    void pictureList(List<Uri> uris);

    /**
     * 拍照失败
     */
    void errorCameraImage(String msg);

    /**
     * 录制进度
     *
     * @param millisInFuture 录制总时长
     * @param allRecordTime  录制完成时长
     */
    void onCameraRecordTime(double millisInFuture, int allRecordTime);

    /**
     * 录制开始
     */
    void onCameraRecordStart(long duration);

    /**
     * 拍照完成
     */
    void takePictureResult(int allResult);

    /**
     * 没有录音权限
     */
    void AudioPermissionError();
}
