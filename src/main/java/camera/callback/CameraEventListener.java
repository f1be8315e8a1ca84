package camera.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

/**
 * Events the camera screen reports to its host: results, errors, focus and timing.
 */
public interface CameraEventListener {

    /**
     * 录制事件
     */
    void recordEventCancel();

    void recordZoom(float zoom);

    /**
     * 打开相机 防止误触
     */
    void onOpenCamera(int time);

    /**
     * 点击返回
     */
    void onBackCall();

    /**
     * 相片拍摄成功
     * @param url  照片地址
     * @param scr_bitmap
     * @param times
     */
    void imageSuccess(String url,Bitmap scr_bitmap,int times,int position);

    /**
     * 视频拍摄成功
     * @param url   视频地址
     * @param times   时间
     * @param position   顺序
     */
    void videoSuccess(String url,Bitmap bitmap,int times,int position);


    /**
     * 错误信息
     * @param err_msg 错误信息
     */
    void errorCameraImage(String err_msg);

    void errorCameraRecord(String err_msg);

    /**
     * 视频录制时间
     * @param time
     */
    void onCameraRecordTime(double time, int delayMillis);



    /**
     * 视频开始
     * @param time
     */
    void onCameraRecordStart(long time);

    /**
     * Receives the full list of captured media URIs.
     */
    void pictureList(List<Uri> new_localMedia);

    /**
     * 照片的拍摄
     *
     * @param code
     */
    void takePictureResult(int code);

    /**
     * 打开相机错误
     */
    void onCameraError();

    /**
     * 拍摄预览页
     */
    void onSurfaceLayoutViewSize();

    /**
     * 自动对焦
     */
    void onCameraAutoFocus(int code);

    /**
     * 取消聚焦
     */
    void onCameraAutoFocusCancel();

    /**
     * 音频权限错误
     * */
    void AudioPermissionError();
}
