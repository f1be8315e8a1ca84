/*
 * Cancel handler for a permission dialog: it first tells the screen reached through the closure's
 * owner field that permission was declined, then dismisses the dialog.
 */
package cn.DorteMex.Activity;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

final class ServeStoreAZUIPermissionCancelListener implements CommonAlertDialog.OnRightConfirmListener {
  private final ServeStoreAZUIClosure4 outer;
  
  ServeStoreAZUIPermissionCancelListener(ServeStoreAZUIClosure4 outer) {
    this.outer = outer;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog) {
    this.outer.owner.permissionCanceled();
    dialog.dismiss();
  }
}
