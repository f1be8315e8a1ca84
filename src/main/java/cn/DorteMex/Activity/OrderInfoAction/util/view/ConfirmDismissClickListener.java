/*
 * Click handler that closes one explain dialog, then reports the click to the Sensors analytics
 * helper.
 */
package cn.DorteMex.Activity.OrderInfoAction.util.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ConfirmDismissClickListener implements View.OnClickListener {
    public final ExplainSingleDialog dialog;

    public ConfirmDismissClickListener(ExplainSingleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first; the view is only handed to the tracker.
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
