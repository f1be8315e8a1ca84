/*
 * Callbacks for the start and end of opening and closing animations.
 */
package cn.DorteMex.view.Floatinglayer;

public interface FloatingAnimationListener {


    void OpenStart();

    void OpenEnd();

    void CloseStart();

    void CloseEnd();

}
