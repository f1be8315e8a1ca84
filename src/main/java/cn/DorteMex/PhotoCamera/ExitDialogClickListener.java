/*
 * Dialog button listener that dismisses the dialog and finishes the PhotoActivity through its
 * permission callback owner. It then reports the click to Sensors analytics.
 */
package cn.DorteMex.PhotoCamera;

import android.content.DialogInterface;

import cn.DorteMex.util.permission.PermissionResultListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
  public final PhotoActivity.PermissionCallback owner;

  public ExitDialogClickListener(PhotoActivity.PermissionCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    PermissionResultListener listener = owner;
    // Throws a NullPointerException before the dialog is touched if the listener was built with no
    // owner.
    Objects.requireNonNull(listener);
    dialog.dismiss();
    // closes the enclosing PhotoActivity
    owner.finishPhotoActivity();
    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
  }
}
