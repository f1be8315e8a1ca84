/*
 * Dialog button listener held by a CustomerComplaintActivity$PermissionCallback: it dismisses the
 * dialog, calls finish() on owner.this$0, then reports the dialog and button index to SensorsData
 * tracking.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PermissionCancelFinishListener implements DialogInterface.OnClickListener {
    public final CustomerComplaintActivity$PermissionCallback owner;

    @Override 
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        owner.this$0.finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, i);
    }

    public PermissionCancelFinishListener(CustomerComplaintActivity$PermissionCallback permissionCallback) {
        this.owner = permissionCallback;
    }
}
