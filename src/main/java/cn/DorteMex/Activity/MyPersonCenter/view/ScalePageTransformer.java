/*
 * ViewPager page transformer that leaves each page's width alone and shrinks its height linearly
 * as it moves away from the centred page.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    private ViewPager viewPager;

    private static final float BASE_OFFSET = 0.0f;

    // Pages shrink vertically as they move away from the current position
    @Override
    public void transformPage(View view, float position) {

        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }
        // Both branches reduce to minus |position| times about 0.1.
        float currentValue;
        if (position < 0) {
            // For example, position -1 or 1 gives a height scale of about 0.9, 0.5 gives about
            // 0.95, and 2 gives about 0.8, because the value is not clamped.
            currentValue = BASE_OFFSET + position * 0.100000024f;
        } else {
            currentValue = BASE_OFFSET - position * 0.100000024f;
        }
        float scale = 1.0f + currentValue;
        // X is set back to 1 on every call, so only the vertical scale changes.
        view.setScaleX(1.0f);
        view.setScaleY(scale);
    }
}
