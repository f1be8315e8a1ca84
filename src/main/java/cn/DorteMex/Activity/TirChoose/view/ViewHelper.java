/*
 * Puts a view back to its untransformed state: full opacity, unit scale, zero translation and
 * rotation, and the pivot at its centre. It also clears the interpolator and start delay on the
 * view's animator.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

public final class ViewHelper {
    public static void resetView(View v) {
        ViewCompat.setAlpha(v, 1.0f);
        ViewCompat.setScaleY(v, 1.0f);
        ViewCompat.setScaleX(v, 1.0f);
        ViewCompat.setTranslationY(v, 0.0f);
        ViewCompat.setTranslationX(v, 0.0f);
        ViewCompat.setRotation(v, 0.0f);
        ViewCompat.setRotationY(v, 0.0f);
        ViewCompat.setRotationX(v, 0.0f);
        // The pivot comes from the measured size, so it is only centred once the view has been
        // measured; before that it is 0. Integer division drops the half pixel, so a width of 101
        // gives a pivot of 50.
        ViewCompat.setPivotY(v, v.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(v, v.getMeasuredWidth() / 2);
        ViewCompat.animate(v).setInterpolator((Interpolator) null).setStartDelay(0L);
    }
}
