package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's LoginSettings: no carrier sign-in here: every request answers "not available".
 */
public class LoginSettings {
    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
