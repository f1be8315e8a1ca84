package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's JVerifyUIClickCallback: no carrier sign-in here: every request answers "not available".
 */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
