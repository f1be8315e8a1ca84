/*
 * Click handler for the matching product screen's back control. It runs the activity's normal back
 * handling, then reports the click to the analytics auto-tracker.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class MatchingBackListener implements View.OnClickListener {
    public final MatchingProductActivity activity;

    public MatchingBackListener(MatchingProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
