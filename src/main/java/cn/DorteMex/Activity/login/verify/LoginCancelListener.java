package cn.DorteMex.Activity.login.verify;

import android.content.DialogInterface;

import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;

public final class LoginCancelListener implements DialogInterface.OnCancelListener {

  public final JVerifyLoginBtClickCallback loginCallback;

  /**
   * Cancelling the dialog does not start the SDK login; only a confirm does.
   */
  @Override public final void onCancel(DialogInterface dialog){
    dialog.dismiss();
  }

  public LoginCancelListener(JVerifyLoginBtClickCallback loginCallback){
    this.loginCallback=loginCallback;
  }
}
