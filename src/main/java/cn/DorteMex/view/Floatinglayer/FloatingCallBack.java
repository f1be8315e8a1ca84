/*
 * Callbacks for the start and end of a floating layer opening and closing.
 */
package cn.DorteMex.view.Floatinglayer;

public interface FloatingCallBack {

    void OpenStart();

    void CloseStart();

    void OpenEnd();

    void CloseEnd();
}
