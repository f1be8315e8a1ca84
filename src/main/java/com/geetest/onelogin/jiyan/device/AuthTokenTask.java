/*
 * Builds and sends the token request of the login step. It stamps the shared AuthRequest with
 * trace and interface data, signs appId, appKey and accessCode, assembles a JSON body from device
 * and network fields, and posts it through HttpClient. AuthTokenHttpCallback handles the response
 * and reads authParams, callback and context from this task. Instances are created by
 * OperatorAuthClient.requestAuthToken and run on TaskExecutor.
 */
package com.geetest.onelogin.jiyan.device;

import android.content.Context;
import android.os.SystemClock;

import cn.DorteMex.util.StringUtils;

final class AuthTokenTask extends SafeTask {
    final OperatorAuthClient client;
    final Context context;

    final AuthRequest authParams;
    final ResultCallback callback;

    /**
     * The fields take the fourth and fifth arguments, and the caller passes the same request and
     * context for both pairs.
     */
    AuthTokenTask(OperatorAuthClient client, Context context, AuthRequest authParams, AuthRequest request, Context taskContext, ResultCallback callback) {
        super((byte) 0);
        this.client = client;
        this.authParams = request;
        this.context = taskContext;
        this.callback = callback;
    }

    @Override
    protected final void runTask() {
        Logger.debug();
        AuthRequest p = this.authParams;
        if (p.authType == 1) {
            p.userCapaid = "200";
        }
        // The value stored in ConfigStore under a key built from the SpStore host, with an empty
        // default, is handed to ApiHostSetter before the request is sent.
        ApiHostSetter.setHost(ConfigStore.getString("https://" + SpStore.getHost() + "/unisdk/",
                ""));

        // trace gathers step names on the same request that earlier steps marked, so after a
        // number fetch it already holds that step's entry.
        p.trace = StringUtils.concatPlain(p.trace, "getAuthToken;");
        p.interfaceVersion = "6.0";
        // Timing starts here, so the duration that the callback records covers body building as
        // well as the network call.
        long realTime = SystemClock.elapsedRealtime();
        String appId = p.appId;
        String appKey = p.appKey;
        String accessCode = p.accessCode;
        String sourceId = p.sourceId;
        SignUtils.getDeviceKey();
        SignUtils.getSimKey();
        SignUtils.getNetType();
        String devBrand = SignUtils.getDevBrand();
        String devModel = SignUtils.getDevModel();
        String osName = SignUtils.getOsName();
        String msgId = SignUtils.getMsgId();
        SignUtils.getSdkSignature();
        SignUtils.getNetInfo();
        SignUtils.getRegionCode();
        String ip4 = SignUtils.getIpv4List();
        String ip6 = SignUtils.getIpv6List();
        String phoneId = SignUtils.getPhoneId();

        // The signature input is "0.1" followed by appId, appKey and accessCode. For appId "A",
        // appKey "K" and accessCode "C", the digest is taken over "0.1AKC".
        String version = "0.1";
        String sign = version;
        sign += appId;
        sign += appKey;
        sign += accessCode;



        sign = SignUtils.digest(sign);
        // The body is assembled as raw text. The field order and the fixed values for mnc,
        // client_type, is_cert, interfacever and version are part of what is sent, and accessCode
        // goes into the scrip field.
        StringBuilder requestBody = new StringBuilder("{\"sourceid\":\"");
        requestBody.append(sourceId);
        requestBody.append("\",\"rcData\":{\"ipv6_list\":\"");
        requestBody.append(ip6);
        requestBody.append("\",\"mnc\":\"1\",\"os\":\"");

        StringUtils.appendFourStrings(requestBody,
                osName,
                "\",\"dev_brand\":\"",
                devBrand,
                "\",\"ipv4_list\":\"");

        StringUtils.appendFourStrings(requestBody,
                ip4,
                "\",\"client_type\":\"0\",\"is_cert\":\"0\",\"dev_model\":\"",
                devModel,
                "\",\"phone_id\":\"");

        StringUtils.appendFourStrings(requestBody,
                phoneId,
                "\"},\"clienttype\":\"0\",\"genTokenByAppid\":\"\",\"appid\":\"",
                appId,
                "\",\"sign\":\"");

        StringUtils.appendFourStrings(requestBody,
                sign,
                "\",\"authenticated_appid\":\"\",\"msgid\":\"",
                msgId,
                "\",\"interfacever\":\"6.0\",\"scrip\":\"");

        String body = StringUtils.appendTwoStrings(requestBody, accessCode, "\",\"version\":\"0.1\",\"userCapaid\":\"200\"}");
        // The callback receives this task and the start time, so it can do the result and timing
        // bookkeeping on authParams.
        HttpClient httpClient = new HttpClient(this.context);
        httpClient.send("https://onekey.cmpassport.com:443/unisdk/api/getAuthToken",
                body,
                true,
                new AuthTokenHttpCallback(this, realTime), "POST", this.authParams);
    }
}
