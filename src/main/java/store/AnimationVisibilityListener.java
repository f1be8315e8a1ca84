/*
 * Animator listener that toggles one view's visibility. In show mode it makes the view visible
 * when the animation starts; in hide mode it sets the view GONE when the animation ends.
 */
package store;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public class AnimationVisibilityListener implements Animator.AnimatorListener {
    public boolean hideWhenDone;
    public View targetView;

    /**
     * @param hideWhenDone true-完成后隐藏；false-开始前设置可见
     * @param targetView   作用的View
     */
    public AnimationVisibilityListener(boolean hideWhenDone, @NonNull View targetView) {
        this.hideWhenDone = hideWhenDone;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (!hideWhenDone) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (hideWhenDone) {
            // Only a VISIBLE view is changed, so a view that is already INVISIBLE stays INVISIBLE
            // rather than becoming GONE.
            if (targetView.getVisibility() == View.VISIBLE) {
                targetView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
