/*
 * Cancel listener that starts the JVerify login through login() when its dialog is cancelled,
 * unlike LoginCancelListener, which only dismisses.
 */
package cn.DorteMex.Activity.login.verify;

import android.content.DialogInterface;

import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;

public final class ReLoginCancelListener implements DialogInterface.OnCancelListener {
	public final JVerifyLoginBtClickCallback loginCallback;
	
	@Override public final void onCancel(DialogInterface dialog){
		loginCallback.login();
	}
	
	public ReLoginCancelListener(JVerifyLoginBtClickCallback loginCallback){
		this.loginCallback=loginCallback;
	}
}
