/*
 * Toggles one view's visibility around an animation. In show mode the target becomes VISIBLE when
 * the animation starts. In hide mode a visible target becomes GONE when it ends. Cancel and repeat
 * do nothing.
 */
package cn.DorteMex.Activity.stores.detail.listener;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public class ShowAnimatorListener implements Animator.AnimatorListener {

    private boolean hideOnEnd;
    private View target;

    /**
     * @param hideOnEnd true: {@link Animator#end()} 时隐藏 target View
     *                  false: {@link Animator#start()} 时显示 target view
     */
    public ShowAnimatorListener(boolean hideOnEnd, @NonNull View target) {
        this.hideOnEnd = hideOnEnd;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (!hideOnEnd) target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (hideOnEnd) {
            // Only a VISIBLE target is changed, so an INVISIBLE target stays INVISIBLE rather than
            // turning GONE.
            if (target.getVisibility() == View.VISIBLE) target.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
