/*
 * Click callback for the JVerify auth page that forwards each click to the verifier's
 * agreeAndLogin, passing the SDK-supplied context.
 */
package cn.DorteMex.Activity.login.verify;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

public final class AgreeAgreementClick implements JVerifyUIClickCallback {
	public final OneLoginVerifyJiGuang verifier;
	
	@Override public final void onClicked(Context context, View view){
		verifier.agreeAndLogin(context);
	}
	
	public AgreeAgreementClick(OneLoginVerifyJiGuang verifier){
		this.verifier=verifier;
	}
}
