/*
 * Click listener that scrolls the given MyCenterPage's list back to its first item, then reports
 * the click to Sensors analytics.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ScrollToTopClickListener implements View.OnClickListener {

    public final MyCenterPage page;

    @Override
    public final void onClick(View view) {
        page.mRv.scrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ScrollToTopClickListener(MyCenterPage page) {
        this.page = page;
    }
}
