package camera.callback;

import android.graphics.Bitmap;

/**
 * Callbacks from the camera to its host for photo, video, error and preview layout events.
 */
@SuppressWarnings("all")
public interface CameraCallback {

    /**
     * 照片拍摄成功
     *
     * @param bitmap     照片帧图
     * @param picUrl     图片地址
     * @param width      图片宽
     * @param height     图片高
     */
    void takePictureImageResult(Bitmap bitmap,String picUrl, int width, int height);

    /**
     * 视频录制成功
     * @param bitmap   截屏帧
     * @param videoUrl 视频地址
     * @param duration 时长
     * @param position 顺序
     */
     void takePictureVideoResult(Bitmap bitmap, String videoUrl, int duration, int position);
    /**
     * 打开相机错误
     */
    void onCameraError();

    /**
     * 业务错误
     */
    void errorCameraRecord(String videoType);

    /**
     * 拍摄预览页
     */
    void onStartCamera();

    /**
     * 自动对焦
     */
    void onAutoFocus();

    /**
     *
     *设置预览布局的位置
     */
    void onSurfaceLayoutViewSize(int width,int height);
}
