/*
 * Button callbacks for press, typed press, click, double click, back and cancel.
 */
package cn.DorteMex.camera.listener;

public interface TypeButtonListener {
    void onPress();
    void onPressWithType(int type);
    void onClick();
    void onDoubleClick();
    void onBack();
    void onCancel(int type);
}
