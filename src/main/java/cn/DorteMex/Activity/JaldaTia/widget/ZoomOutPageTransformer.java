/*
 * Scales ViewPager pages by their offset from the centre. The centred page is drawn full size, and
 * pages shrink to 0.9 as they move away. Pages more than one page-width away are held at
 * sideScale. Within [-1,1] pages are also shifted horizontally toward the centre to narrow the gap
 * that scaling opens.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float minScale = 0.9f;
    private static final float maxScale = 1f;
    private static float sideScale = 0.90f;

    public ZoomOutPageTransformer() {
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(1);
            view.setScaleX(sideScale);
            view.setScaleY(sideScale);
        } else if (position <= 1) { // [-1,1]
            /**
             * 假设有三个View，左中右。
             * 修改左边view大小以及位置。
             * 修改完成这个view将全部显示在屏幕上。
             */
            float scaleFactor = Math.max(minScale, maxScale - Math.abs(position));
            // Because minScale is 0.9, the scale factor drops below 1 only for offsets smaller
            // than 0.1 and is 0.9 beyond that. Example: at position 0.5 with a 1000×1500 page,
            // scaleFactor is 0.9, positionMove = 1000·0.1/2 = 50 and heightMove = 1500·0.1/2 = 75,
            // so the page is translated by 37.5 − 50 = −12.5 px. A page at −0.5 moves by +12.5 px
            // instead.
            float heightMove = pageHeight * (1 - scaleFactor) / 2;
            float positionMove = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(positionMove - heightMove / 2);
            } else {
                view.setTranslationX(heightMove / 2 - positionMove);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(sideScale);
            view.setScaleY(sideScale);
        }
    }
}
