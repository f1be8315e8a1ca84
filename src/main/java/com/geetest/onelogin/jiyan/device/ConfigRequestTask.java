/*
 * Sends a signed request to the config service carrying the SDK version, app id and phone id.
 * ConfigRequestCallback handles the response. CertVerifyTask queues this task.
 */
package com.geetest.onelogin.jiyan.device;

import android.content.Context;

import cn.DorteMex.util.StringUtils;

final class ConfigRequestTask extends SafeTask {
    final Context context;



    final AuthRequest authParams;

    ConfigRequestTask(Context context, AuthRequest authParams, AuthRequest request, Context taskContext) {
        super((byte) 0);
        this.authParams = request;
        this.context = taskContext;
    }

    @Override
    protected final void runTask() {
        Logger.debug();
        String appId = authParams.appId;

        final String phoneID = SignUtils.getPhoneId();

        // The signature input is "1.0", then the SDK version string, then appId, then a fixed
        // suffix; SignUtils digests the whole string.
        String sign = "1.0quick_login_android_5.7.2" + appId + "YOUR_SIGN_KEY";
        sign = SignUtils.digest(sign);
        final String requestBody = StringUtils.appendTwoStrings(new StringBuilder("{\"sdkversion\":\"quick_login_android_5.7.2\",\"certflag\":\"1\",\"apptype\":\"Android\",\"appid\":\"")
                .append(appId)
                .append("\",\"sign\":\"")
                .append(sign)
                .append("\",\"version\":\"1.0\",\"phone_ID\":\""), phoneID, "\"}");
        final HttpClient httpClient = new HttpClient(context);
        httpClient.send("https://config.cmpassport.com/client/uniConfig", requestBody, false, new ConfigRequestCallback(this), "POST", authParams);
    }
}
