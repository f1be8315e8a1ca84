package com.geetest.onepassv2;

import com.geetest.onepassv2.listener.OnePassListener;
import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Geetest OneLogin/OnePass SDK's OnePassHelper: no carrier verification here: every request answers "not available". getToken answers onTokenFail.
 */
public class OnePassHelper {
    private static final OnePassHelper INSTANCE = new OnePassHelper();

    public static OnePassHelper with() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void getToken(String phone, String appId, OnePassListener listener) {
        if (listener != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("errorCode", "-20200");
                result.put("msg", "OnePass not available");
            } catch (JSONException e) {
                // the keys and values are constants
            }
            listener.onTokenFail(result);
        }
    }

    public void cancel() {
    }
}
