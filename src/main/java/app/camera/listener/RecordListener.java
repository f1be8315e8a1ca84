/*
 * Recording callbacks: start, pause, resume, stop, finish and error, plus countdown ticks,
 * progress and duration updates, and the swipe gestures for zoom and upward cancel.
 */
package app.camera.listener;

public interface RecordListener {

    void onRecordResume();

    /**
     * 暂停
     */
    void onRecordPause();

    /**
     * 开始录制
     */
    void onRecordStart();

    /**
     * 停止录制
     */
    void onRecordStop();

    /**
     * 录制倒计时 tick
     */
    void onRecordTick(long millisUntilFinished);

    /**
     * 录制进度
     */
    void onRecordProgress(double process);

    /**
     * 录制时长
     */
    void onRecordDuration(long time);

    /**
     * 录制错误
     */
    void onRecordError();

    /**
     * 录制完成
     */
    void onRecordFinish();

    /**
     * 左右滑动缩放
     */
    void recordZoom(float zoom);

    /**
     * 上划取消录制
     */
    void recordEventCancel();
}
