package cn.com.chinatelecom.account.api;

/**
 * Stand-in for China Telecom one-tap login SDK's ResultListener: no carrier sign-in here: every request answers "not available".
 */
public interface ResultListener {
    void onResult(String result);
}
