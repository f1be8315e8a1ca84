package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for Baidu Map SDK's Animation: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public abstract class Animation {
    public enum RepeatMode {
        RESTART,
        REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    public void setDuration(long duration) {
    }

    public void setInterpolator(Interpolator interpolator) {
    }

    public void setRepeatMode(RepeatMode mode) {
    }

    /** No animation ever runs, so the listener is never called. */
    public void setAnimationListener(AnimationListener listener) {
    }
}
