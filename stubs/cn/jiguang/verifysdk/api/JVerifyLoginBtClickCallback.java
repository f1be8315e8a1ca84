package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's JVerifyLoginBtClickCallback: no carrier sign-in here: every request answers "not available".
 */
public interface JVerifyLoginBtClickCallback {
    void login();
}
