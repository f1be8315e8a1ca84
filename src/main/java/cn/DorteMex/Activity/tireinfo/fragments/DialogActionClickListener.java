/*
 * Click handler that closes the host's dialog and then reports the clicked view to Sensors Data
 * analytics.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogActionClickListener implements View.OnClickListener {
    public final DialogHost host;

    public DialogActionClickListener(final DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        // Dismissal runs first, so if it throws, the tracking call is skipped.
        host.dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
