package cn.jiguang.verifysdk.core.auth.carrier.ct.util;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's AuthCallback: no carrier sign-in here: every request answers "not available".
 */
public interface AuthCallback {
    void onSuccess(int code, String message, String accessCode, String extra);

    void onFail(int code, String message);
}
