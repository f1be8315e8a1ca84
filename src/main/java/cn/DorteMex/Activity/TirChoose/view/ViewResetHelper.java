/*
 * Returns a view to its untransformed state: full opacity, unit scale, no translation or rotation,
 * pivot at the measured centre, and no interpolator or start delay on its animator.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewResetHelper {
    public static void resetViewTransform(View view) {
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setScaleY(view, 1.0f);
        ViewCompat.setScaleX(view, 1.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setRotation(view, 0.0f);
        ViewCompat.setRotationY(view, 0.0f);
        ViewCompat.setRotationX(view, 0.0f);
        // Integer division is used, so a 101-pixel height puts the pivot at 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0L);
    }
}
