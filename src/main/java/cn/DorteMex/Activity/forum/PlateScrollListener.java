package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.AbsListView;

import cn.DorteMex.Activity.forum.adapter.BBSSortAdapter;

/**
 * Scroll listener of the sorted plate list: the catalog bar above the list shows the letter of
 * the first visible row, so the current section stays in view while scrolling.
 */
public class PlateScrollListener implements AbsListView.OnScrollListener {

    private final BBSSortPlateActivity activity;

    public PlateScrollListener(BBSSortPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        BBSSortAdapter adapter = activity.sortAdapter;
        if (activity.plate_catalog == null || adapter == null || firstVisibleItem >= adapter.getCount()) {
            return;
        }
        if (totalItemCount == 0) {
            activity.plate_catalog.setVisibility(View.GONE);
            return;
        }
        activity.plate_catalog.setVisibility(View.VISIBLE);
        activity.plate_catalog.setText(String.valueOf((char) adapter.getSectionForPosition(firstVisibleItem)));
    }
}
