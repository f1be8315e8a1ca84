package cn.DorteMex.Activity.JaldaTia.view;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages next to the centre page. Pages more than one width away stay at 0.9
 * scale and 0.5 alpha.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.5f;
    private static float offscreenScale = 0.9f;
    @Override
    public final void transformPage(View page, float position)
    {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        // [-Infinity,-1)
        // This page is way off-screen to the left.
        if (position < -1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(offscreenScale);
            page.setScaleY(offscreenScale);
        }

        // [-1,1]
        else if (position <= 1) {
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float leftMargin = (pageWidth*(1-scaleFactor))/2;
            float topMargin = (pageHeight*(1-scaleFactor))/2;
            if (position < 0) {
                // Pulls the shrunk page back toward the centre by half its lost width, less a
                // quarter of its lost height.
                page.setTranslationX(leftMargin-topMargin/2);
            } else {
                page.setTranslationX(-leftMargin+topMargin/2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Fade the page relative to its size (between MIN_ALPHA and 1)
            page.setAlpha(MIN_ALPHA + (scaleFactor-MIN_SCALE)
                    /(1-MIN_SCALE)*(1-MIN_ALPHA));
        }

        // (1,+Infinity]
        // This page is way off-screen to the right.
        else {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(offscreenScale);
            page.setScaleY(offscreenScale);
        }
    }
}
