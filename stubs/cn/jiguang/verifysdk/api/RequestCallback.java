package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's RequestCallback: no carrier sign-in here: every request answers "not available".
 */
public interface RequestCallback<T> {
    void onResult(int code, T result);
}
