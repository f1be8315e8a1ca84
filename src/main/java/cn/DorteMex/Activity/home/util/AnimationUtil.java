/*
 * Fades a view out or in over 500 ms with an AlphaAnimation, first clearing any animation already
 * on the view. The matching visibility change happens in the listener's onAnimationEnd, so fadeOut
 * leaves the view GONE only once the fade finishes. A null view makes either method return at
 * once.
 */
package cn.DorteMex.Activity.home.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtil {
    public static void fadeOut(final View view) {
        if (view==null){
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // AlphaAnimation does not keep its final alpha by default, so without this the
                // view would show again at full opacity when the fade ends.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * Visibility is set to VISIBLE before the fade starts, so a view that starts GONE draws the fade
     * itself.
     */
    public static void fadeIn(final View view) {
        if (view==null){
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting VISIBLE again at the end makes the view end up visible even if its
                // visibility was changed while the fade ran.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

}
