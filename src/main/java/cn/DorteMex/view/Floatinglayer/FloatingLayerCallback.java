/*
 * Callback notified when a floating layer starts and finishes opening or closing.
 */
package cn.DorteMex.view.Floatinglayer;

public interface FloatingLayerCallback {
    void OpenStart();
    void OpenEnd();
    void CloseStart();
    void CloseEnd();
}
