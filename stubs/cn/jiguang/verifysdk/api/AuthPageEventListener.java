package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's AuthPageEventListener: no carrier sign-in here: every request answers "not available".
 */
public interface AuthPageEventListener {
    void onEvent(int code, String message);
}
