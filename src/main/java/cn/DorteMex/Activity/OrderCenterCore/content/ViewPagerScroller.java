package cn.DorteMex.Activity.OrderCenterCore.content;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager 的滚动器：每次翻页都用固定的时长（毫秒），用来放慢轮播的自动翻页
 */
public class ViewPagerScroller extends Scroller {

    private final int duration;

    public ViewPagerScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
