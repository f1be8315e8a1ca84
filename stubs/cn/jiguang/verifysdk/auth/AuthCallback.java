package cn.jiguang.verifysdk.auth;

import android.os.Bundle;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's AuthCallback: no carrier sign-in here: every request answers "not available".
 */
public interface AuthCallback {
    void onResult(String channel, String content, int code, String operator, int resultCode, String message,
                  String token, String phone, String requestId, Bundle extras);
}
