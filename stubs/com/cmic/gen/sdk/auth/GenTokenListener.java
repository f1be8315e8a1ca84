package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for China Mobile one-tap login SDK's GenTokenListener: no carrier sign-in here: every request answers "not available". The listener of GenAuthnHelper requests (the project passes its own AuthResultListener, which has to implement this).
 */
public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
