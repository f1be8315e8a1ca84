/*
 * Shrinks ViewPager pages by their offset from the current page and shifts pages next to it
 * sideways. Pages more than one position away stay at sideScale; nearer pages scale between 1 and
 * 0.9.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 0.9f;

    private static final float MIN_SCALE = 1.0f;

    private static float sideScale = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        final int width = page.getWidth();
        final int height = page.getHeight();
        float scale;
        if (position < -1) {
            page.setAlpha(1.0f);
            page.setScaleX(sideScale);
            page.setScaleY(sideScale);
        } else if (position <= 1) {
            // MAX_SCALE is the lower bound here: position 0.05 gives 0.95, and any distance of 0.1
            // or more gives 0.9, so at ±1 it meets sideScale.
            scale = Math.max(MAX_SCALE, MIN_SCALE - Math.abs(position));
            float vertMargin = height * (1 - scale) / 2;
            float horzMargin = width * (1 - scale) / 2;
            if (position < 0) {
                // For width 1000, height 1600 and scale 0.9, the margins are 50 and 80, so a left
                // page moves +10 and a right page −10.
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            // Scale the page down (between MIN_SCALE and MAX_SCALE)
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setScaleX(sideScale);
            page.setScaleY(sideScale);
        }
    }
}
