package cn.DorteMex.Activity.stores.reservation;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages of the store appointment page: the date tab of the page shown is selected.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final StoreAppointmentActivity activity;

    public PageChangeListener(StoreAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectDateTab(position);
    }
}
