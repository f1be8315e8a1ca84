package com.geetest.onepassv2.listener;

import org.json.JSONObject;

/**
 * Stand-in for Geetest OneLogin/OnePass SDK's OnePassListener: no carrier verification here: every request answers "not available".
 */
public interface OnePassListener {
    void onTokenSuccess(JSONObject jsonObject);

    void onTokenFail(JSONObject jsonObject);
}
