package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's VerifyListener: no carrier sign-in here: every request answers "not available".
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject extras);
}
