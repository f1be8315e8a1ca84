package cn.DorteMex.Activity.TirChoose.view;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

public final class ViewHelper {
    /**
     * Restores a view to a neutral transform state so a recycled or reused view starts clean;
     * pivot is reset to the measured centre, e.g. 200x100 gives pivot (100, 50).
     */
    public static void resetView(View v) {
        ViewCompat.a(v, 1.0f);
        ViewCompat.i(v, 1.0f);
        ViewCompat.h(v, 1.0f);
        ViewCompat.k(v, 0.0f);
        ViewCompat.j(v, 0.0f);
        ViewCompat.e(v, 0.0f);
        ViewCompat.g(v, 0.0f);
        ViewCompat.f(v, 0.0f);
        ViewCompat.d(v, v.getMeasuredHeight() / 2);
        ViewCompat.c(v, v.getMeasuredWidth() / 2);
        ViewCompat.a(v).a((Interpolator) null).b(0L);
    }
}
