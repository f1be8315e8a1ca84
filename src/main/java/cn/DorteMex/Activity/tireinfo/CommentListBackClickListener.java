/*
 * Click listener that sends the given CommentListActivity back, then reports the clicked view to
 * the Sensors Data auto-track helper, just like the activity's own back handlers.
 */
package cn.DorteMex.Activity.tireinfo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CommentListBackClickListener implements View.OnClickListener {
    public final CommentListActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public CommentListBackClickListener(CommentListActivity activity
    ) {
        this.activity = activity;
    }
}
