package pageindicator.indicator.base;

import androidx.viewpager.widget.ViewPager;

/**
 * PageIndicator
 * <p/>
 * <p/>
 * 说明：会 导致的切换的：
 * 1-viewpager
 * 2-点击
 * <p/>
 * 监听可以处理 View 之间的切换可以实现 事件监听 -高度定制化
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    /**
     * Implementations also act as the pager's page-change listener, since this interface extends
     * that listener.
     */
    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);
}
