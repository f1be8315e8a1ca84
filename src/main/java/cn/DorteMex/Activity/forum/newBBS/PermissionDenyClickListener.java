/*
 * Dialog button listener that closes the dialog and finishes the activity hosting the permission
 * handler's fragment, then logs the button press for analytics.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PermissionDenyClickListener implements DialogInterface.OnClickListener {
    public final BBSZhongCaoPhotoFM.PhotoPermissionHandler handler;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface di, int which) {
        di.dismiss();
        // Closes the page hosting the enclosing fragment
        handler.this$0.getActivity().finish();
        // The button index in which goes to the tracker unchanged, so whichever button this
        // listener is attached to is logged as pressed.
        SensorsDataAutoTrackHelper.trackDialog(di, which);
    }

    public PermissionDenyClickListener(BBSZhongCaoPhotoFM.PhotoPermissionHandler handler) {
        this.handler = handler;
    }
}
