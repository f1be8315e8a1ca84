/*
 * Click callback for the JVerify auth page that forwards each click to the verifier's
 * declineAndLogin with the SDK-supplied context.
 */
package cn.DorteMex.Activity.login.verify;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

public final class DenyAgreementClick implements JVerifyUIClickCallback {
	public final OneLoginVerifyJiGuang verifier;
	
	@Override public final void onClicked(Context context, View view){
		verifier.declineAndLogin(context);
	}
	
	public DenyAgreementClick(OneLoginVerifyJiGuang verifier){
		this.verifier=verifier;
	}
}
