package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Context;
import android.view.View;

import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.widget.HomeScrollView;

/**
 * BaseCenterActivity's scroll listener: the head container's background, transparent at the top,
 * becomes opaque over the first 150 dp scrolled.
 */
class HeadScrollListener implements HomeScrollView.ScrollViewListener {

    private final View head;
    private final int fadeHeight;

    HeadScrollListener(View head, Context context) {
        this.head = head;
        this.fadeHeight = DensityUtil.dp2px(context, 150);
    }

    @Override
    public void onScrollChanged(HomeScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (head.getBackground() == null) {
            return;
        }
        int alpha = y <= 0 ? 0 : y >= fadeHeight ? 255 : y * 255 / fadeHeight;
        head.getBackground().setAlpha(alpha);
    }
}
