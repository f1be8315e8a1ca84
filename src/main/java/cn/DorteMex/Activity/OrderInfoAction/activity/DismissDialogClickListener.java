/*
 * Shared dialog button handler that only dismisses the dialog and records the click with Sensors
 * analytics.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissDialogClickListener
    implements DialogInterface.OnClickListener {
    /**
     * One instance can be reused across dialogs because the handler keeps no fields.
     */
    public static final DismissDialogClickListener instance =
        new DismissDialogClickListener();

    private DismissDialogClickListener() {
        // only the shared instance is used
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(di, which);
    }
}
