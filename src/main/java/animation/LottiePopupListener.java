package animation;

import app.animation.AnimationListener;

/**
 * Listener of the Lottie popup. The popup reports its close tap through onAnimationStart, which
 * this listener hands to onClose.
 */
public interface LottiePopupListener extends AnimationListener {

    void onClose();

    @Override
    default void onAnimationStart() {
        onClose();
    }
}
