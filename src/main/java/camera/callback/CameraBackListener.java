/*
 * Callbacks for close, confirm, back and retry, plus selecting or cancelling an item by position.
 */
package camera.callback;

public interface CameraBackListener {

    /**
     * 录像界面
     */
    void onClose();

    void onConfirm();

    void onBack();

    void onRetry();

    void onSelect(int position);

    void onCancel(int position);
}
