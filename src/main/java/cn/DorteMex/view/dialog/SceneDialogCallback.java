/*
 * Callbacks for a dialog: confirm passes a jump value, cancel passes nothing.
 */
package cn.DorteMex.view.dialog;

public interface SceneDialogCallback {

    void onConfirm(String jumpValue);

    void onCancel();
}
