/*
 * Animator listener that shows or hides one view around an animation: with hideOnEnd false the
 * view becomes VISIBLE when the animation starts, and with hideOnEnd true it becomes GONE when the
 * animation ends.
 */
package cn.DorteMex.Activity.stores.detail.listener;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public class StoreAnimatorListener implements Animator.AnimatorListener {


    private boolean hideOnEnd;

    private View targetView;

    public StoreAnimatorListener(boolean hideOnEnd, @NonNull View targetView) {
        this.hideOnEnd = hideOnEnd;
        this.targetView = targetView;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        if (!hideOnEnd) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only a VISIBLE view is hidden; an INVISIBLE one is left as it is.
        if (hideOnEnd && targetView.getVisibility() == View.VISIBLE) {
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
