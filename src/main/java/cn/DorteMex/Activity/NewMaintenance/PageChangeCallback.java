package cn.DorteMex.Activity.NewMaintenance;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the tab indicator of MaintenanceActivityV4 in step with its pager.
 */
class PageChangeCallback implements ViewPager.OnPageChangeListener {
    private final MaintenanceActivityV4 activity;

    PageChangeCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.mPageTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.mPageTabIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.mPageTabIndicator.onPageScrollStateChanged(state);
    }
}
