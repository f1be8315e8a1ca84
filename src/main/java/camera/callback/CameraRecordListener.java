/*
 * Callbacks for the recording lifecycle: start and end times, stop, finish, error and a too-short
 * recording. Also covers readiness, taking a photo, zoom as a double or a float, and cancellation.
 */
package camera.callback;

public interface CameraRecordListener {

    /**
     * 录像开始
     */
    void onRecordStart(long time);

    /**
     * 录像结束
     */
    void onRecordStop();

    void onRecordEnd(long time);

    /**
     * 录像完成
     */
    void onRecordFinish();

    void onRecordError();

    void onRecordShort();

    /**
     * 移动放大
     * @param zoom
     */
    void onZoomChange(double zoom);

    /**
     * 拍照
     */
    void onTakePhoto();

    void onRecordReady();

    void recordEventCancel();

    void recordZoom(float zoom);

}
