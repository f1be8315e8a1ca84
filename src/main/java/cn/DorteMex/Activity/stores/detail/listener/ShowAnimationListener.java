package cn.DorteMex.Activity.stores.detail.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets the animated view's visibility when the animation ends: hidden (GONE) when hideOnEnd,
 * else visible.
 */
public class ShowAnimationListener extends AnimatorListenerAdapter {

    private final boolean hideOnEnd;
    private final View view;

    public ShowAnimationListener(boolean hideOnEnd, View view) {
        this.hideOnEnd = hideOnEnd;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view != null) {
            view.setVisibility(hideOnEnd ? View.GONE : View.VISIBLE);
        }
    }
}
