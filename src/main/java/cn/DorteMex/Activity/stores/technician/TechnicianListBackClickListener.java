/*
 * Handles the back button on the technician list screen by closing the activity it was built with,
 * then reporting the click to the Sensors Data analytics SDK.
 */
package cn.DorteMex.Activity.stores.technician;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @Description: 技师列表 返回
 */
public final class TechnicianListBackClickListener implements View.OnClickListener {
    public final TechnicianListActivity activity;

    public TechnicianListBackClickListener(TechnicianListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // finish() only schedules the close, so the view is still usable when the click is tracked
        // next.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
