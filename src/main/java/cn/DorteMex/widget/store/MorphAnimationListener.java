package cn.DorteMex.widget.store;

/**
 * Start and end of a morph of the store list's location bar (expand or collapse).
 */
public interface MorphAnimationListener {

    void onAnimationStart();

    void onAnimationEnd();
}
