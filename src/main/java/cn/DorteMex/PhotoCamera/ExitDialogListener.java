/*
 * Dialog button listener that dismisses the dialog, finishes the PhotoActivity through its
 * permission callback owner, then reports the click to Sensors analytics.
 */
package cn.DorteMex.PhotoCamera;

import android.content.DialogInterface;

import cn.DorteMex.util.permission.PermissionResultListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
  public final PhotoActivity.PermissionCallback owner;

  public ExitDialogListener(PhotoActivity.PermissionCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    PermissionResultListener listener = this.owner;
    // Throws a NullPointerException before the dialog is dismissed if the listener was built with
    // no owner.
    Objects.requireNonNull(listener);
    dialog.dismiss();
    // closes the enclosing PhotoActivity
    owner.finishPhotoActivity();
    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
  }
}
