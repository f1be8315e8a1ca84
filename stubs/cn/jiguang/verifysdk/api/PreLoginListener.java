package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's PreLoginListener: no carrier sign-in here: every request answers "not available".
 */
public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extras);
}
