package cn.DorteMex.Activity;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

/**
 * Cancel in this dialog retries location before closing; locationModel must not be null here.
 */
final class ServeStoreUILambda5 implements CommonAlertDialog.ConfirmListener {
  private final ServeStoreUI owner;

  ServeStoreUILambda5(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    this.owner.locationModel.startLocation();
    dialog.dismiss();
  }
}
