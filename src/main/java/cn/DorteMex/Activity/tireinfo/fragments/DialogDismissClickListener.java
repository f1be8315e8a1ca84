/*
 * Click handler that closes whatever dialog its host shows, then logs the clicked view with
 * Sensors Data auto-tracking.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DialogHost host;

    public DialogDismissClickListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        // Tracking follows dismissal, so it runs only if the host call returns normally.
        host.dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
