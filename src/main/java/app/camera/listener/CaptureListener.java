/*
 * Capture UI actions: capture, confirm, retake, select by index, cancel, reset.
 */
package app.camera.listener;

public interface CaptureListener {

    void onCapture();

    void onConfirm();

    void onRetake();

    void onSelect(int index);

    void onCancel(int flag);

    void onReset();

}
