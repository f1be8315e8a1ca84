/*
 * Dialog button listener held by a CustomerReturnInfoActivity$PermissionCallback that dismisses
 * the dialog, calls finish() on owner.this$0, and reports the dialog and button index to
 * SensorsData tracking.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PermissionSettingsListener2 implements DialogInterface.OnClickListener {
    public final CustomerReturnInfoActivity$PermissionCallback owner;

    @Override 
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        owner.this$0.finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, i);
    }

    public PermissionSettingsListener2(CustomerReturnInfoActivity$PermissionCallback permissionCallback) {
        this.owner = permissionCallback;
    }
}
