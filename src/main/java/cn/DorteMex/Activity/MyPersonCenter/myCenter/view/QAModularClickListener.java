/*
 * Click handler that opens the Q&A route with a fixed key, using the held modular view's context,
 * then reports the click to Sensors Data auto-tracking.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.view.View;

import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class QAModularClickListener implements View.OnClickListener {
    public final QAModularView modularView;

    public QAModularClickListener(QAModularView qAModularView) {

        this.modularView = qAModularView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RouterUtil.open(this.modularView.getContext(), "/bbs/qa?key=104");
        // Tracking runs after the route is opened, once for each click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
