package cn.DorteMex.Activity.MyPersonCenter;

import androidx.viewpager.widget.ViewPager;

/**
 * MyOrderUI's pager listener: the tab of the page shown is marked (setBtn) and kept as the
 * current index.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final MyOrderUI activity;

    PageChangeListener(MyOrderUI activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.setBtn(position);
        activity.currentIndex = position;
    }
}
