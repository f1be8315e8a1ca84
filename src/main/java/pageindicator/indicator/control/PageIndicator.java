package pageindicator.indicator.control;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is a widget that is bound to a ViewPager and shows its
 * current page.
 *
 * A PageIndicator also extends {@link ViewPager.OnPageChangeListener} from ViewPager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager, starting at the given position.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page.
     */
    void setCurrentItem(int item);
}
