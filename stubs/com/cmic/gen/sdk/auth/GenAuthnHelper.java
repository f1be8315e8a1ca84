package com.cmic.gen.sdk.auth;

import org.json.JSONException;
import android.content.Context;
import org.json.JSONObject;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;

/**
 * Stand-in for China Mobile one-tap login SDK's GenAuthnHelper: no carrier sign-in here: every request answers "not available".
 */
public class GenAuthnHelper {
    public static GenAuthnHelper getInstance(Context context) {
        return new GenAuthnHelper();
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
    }

    public void delScrip() {
    }

    public void quitAuthActivity() {
    }

    /** Answers an empty JSON object: the network type is unknown to this stand-in. */
    public JSONObject getNetworkType(Context context) {
        return new JSONObject();
    }

    /** Result code given to listeners: carrier sign-in is not available here. */
    private static final String CODE_NOT_AVAILABLE = "200023";

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        fail(listener);
    }

    public void mobileAuth(String appId, String appKey, GenTokenListener listener) {
        fail(listener);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        fail(listener);
    }

    private static void fail(GenTokenListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_NOT_AVAILABLE);
            result.put("desc", "China Mobile sign-in not available");
        } catch (JSONException e) {
            // constant keys and values
        }
        listener.onGetTokenComplete(0, result);
    }
}
