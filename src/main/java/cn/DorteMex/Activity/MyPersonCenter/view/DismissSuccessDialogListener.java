/*
 * Click listener that closes the MemberTaskSignSuccessDialog it was given, then passes the clicked
 * view to the Sensors Data auto-track helper.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissSuccessDialogListener implements View.OnClickListener {
    public final MemberTaskSignSuccessDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The click is reported only after the dismiss call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public DismissSuccessDialogListener(MemberTaskSignSuccessDialog dialog) {
        this.dialog = dialog;
    }
}
