/*
 * Capture-control callbacks: recording start, progress, time, finish and limit; photo capture
 * start, cancel and end; camera switch; record cancel; zoom.
 */
package cn.DorteMex.camera.listener;

public interface CaptureLayoutListener {
    void onRecordStart();
    void onRecordProgress(double time);
    void onRecordTime(long time);
    void onRecordFinish();
    void onRecordLimit(long time);
    void onCaptureStart();
    void onCaptureCancel();
    void onCaptureEnd();
    void onSwitchCamera();
    void recordEventCancel();
    void recordZoom(float zoom);
}
