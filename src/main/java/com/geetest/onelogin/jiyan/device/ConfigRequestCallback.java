/*
 * Handles the config request response. On result code 103000 it sets OneKeyLogin.loginVerified and
 * passes the response's data payload, as JSON, to ConfigLoader.
 */
package com.geetest.onelogin.jiyan.device;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigRequestCallback implements HttpCallback {
    final ConfigRequestTask task;

    ConfigRequestCallback(final ConfigRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(String result, String head) {
        final PreGetMobileParser parser = new PreGetMobileParser().parse(result);
        if ("103000".equals(parser.resultCode)) {

            // The flag is set before the payload is parsed, so it stays set even when the payload
            // is not valid JSON and nothing is loaded. Once it is set, CertVerifyTask stops
            // queuing config requests.
            OneKeyLogin.loginVerified = true;
            try {
                ConfigLoader.load(new JSONObject(parser.getData()));
            } catch (JSONException e) {
                Logger.debug();
                e.getMessage();
            }
        }
    }

    @Override
    public final void onFailure(String resultCode, String resultMsg) {
        final JSONObject result = new JSONObject();

        try {
            result.put("resultCode", resultCode);
            result.put("desc", resultMsg);
        } catch (Throwable e) {
            Logger.debug();
            e.getMessage();
        }
    }
}
