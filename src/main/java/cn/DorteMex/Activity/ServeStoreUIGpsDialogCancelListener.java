/*
 * Cancel handler for the GPS dialog: it still starts a location request on the owner's location
 * model, then dismisses the dialog.
 */
package cn.DorteMex.Activity;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

final class ServeStoreUIGpsDialogCancelListener implements CommonAlertDialog.ConfirmListener {
  private final ServeStoreUI owner;

  ServeStoreUIGpsDialogCancelListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    this.owner.locationModel.startLocation();
    dialog.dismiss();
  }
}
