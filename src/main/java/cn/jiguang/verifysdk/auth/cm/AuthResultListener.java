package cn.jiguang.verifysdk.auth.cm;

import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

/**
 * Listener of the China Mobile helper's requests made without the SDK's own login screen: hands each answer on with
 * the request code the helper reports.
 */
public abstract class AuthResultListener implements GenTokenListener {

    public abstract void onResult(boolean isUiSdk, int cmcCode, JSONObject jsonObject);

    @Override
    public void onGetTokenComplete(int requestCode, JSONObject result) {
        onResult(false, requestCode, result);
    }
}
