/*
 * Click listener that jumps the page's list back to its first item, then reports the click to
 * analytics.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ScrollToTopListener implements View.OnClickListener {

    public final OrderInfoSonPageUI pageUI;

    public ScrollToTopListener(OrderInfoSonPageUI pageUI) {
        this.pageUI = pageUI;
    }

    @Override
    public final void onClick(View v) {
        // An instant jump rather than a smooth scroll, even on long lists.
        pageUI.recyclerView.scrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
