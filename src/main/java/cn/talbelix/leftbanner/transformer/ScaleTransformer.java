package cn.talbelix.leftbanner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the side pages of a banner: the centred page is shown at full size, and a page one page
 * width away at MIN_SCALE, scaling linearly in between.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85F;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // ViewPager measures position from the left edge of its padded client area; with side
        // padding (neighbours peeking in) the centred page sits at paddingLeft / clientWidth.
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (clientWidth > 0) {
                position -= (float) pager.getPaddingLeft() / clientWidth;
            }
        }
        float distance = Math.min(1F, Math.abs(position));
        float scale = 1F - (1F - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
