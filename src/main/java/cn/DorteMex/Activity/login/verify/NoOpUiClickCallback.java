/*
 * Click callback that ignores every click, for JVerify widgets that require a callback but have no
 * action.
 */
package cn.DorteMex.Activity.login.verify;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

/**
 * UI点击回调 - 空实现
 */
public final class NoOpUiClickCallback implements JVerifyUIClickCallback {

  @Override public final void onClicked(Context context, View view){

  }
}
