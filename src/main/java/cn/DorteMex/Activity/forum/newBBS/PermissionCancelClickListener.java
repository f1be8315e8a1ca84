/*
 * Dialog button listener that dismisses the dialog, finishes the activity hosting the fragment
 * behind the given permission handler, then reports the click to the analytics auto-track helper.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PermissionCancelClickListener implements DialogInterface.OnClickListener {
    public final BBSZhongCaoPhotoFM.PhotoPermissionHandler handler;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Closes the page hosting the enclosing fragment
        handler.this$0.getActivity().finish();
        // Tracking runs after dismiss and finish, so the click is still reported as the page
        // closes.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    public PermissionCancelClickListener(BBSZhongCaoPhotoFM.PhotoPermissionHandler handler) {
        this.handler = handler;
    }
}
