package cn.DorteMex.Activity.login.verify;

import android.content.DialogInterface;

import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;

public final class LoginCancelListener implements DialogInterface.OnCancelListener {

  public final JVerifyLoginBtClickCallback loginCallback;

  /**
   * Cancelling the dialog starts the SDK login, so treat a cancel the same as a confirm.
   */
  @Override public final void onCancel(DialogInterface dialog){
    loginCallback.login();
  }

  public LoginCancelListener(JVerifyLoginBtClickCallback loginCallback){
    this.loginCallback=loginCallback;
  }
}
