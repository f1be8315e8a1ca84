/*
 * Click handler bound to one low-point reminder dialog fragment: it dismisses that fragment and
 * then records the click with Sensors Data.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class LowPointRemindDismissListener implements View.OnClickListener {
    public final LowPointRemindDialogFragment dialog;

    public LowPointRemindDismissListener(final LowPointRemindDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // The state-loss-tolerant dismiss does not throw if the click lands after the host saved
        // its instance state.
        dialog.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
