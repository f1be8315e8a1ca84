/*
 * Click handler for the comment screen's back control. It runs the activity's normal back handling
 * first, then reports the click to the analytics auto-tracker.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class AutoCommentBackListener implements View.OnClickListener {
    public final AutoCommentActivity activity;

    public AutoCommentBackListener(AutoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
