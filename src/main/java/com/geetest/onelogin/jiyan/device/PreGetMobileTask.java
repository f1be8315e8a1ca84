/*
 * Builds and sends the number-fetch request. It collects device and network values from SignUtils,
 * digests them into a signature, and joins them into an ampersand-separated reqdata string. That
 * string is encrypted with a new random key, and the JSON body is posted through HttpClient. The
 * random key is kept on authParams and removed from the body, and PreGetMobileHttpCallback
 * receives this task and the start time for result bookkeeping.
 */
package com.geetest.onelogin.jiyan.device;

import android.content.Context;
import android.os.SystemClock;

import cn.DorteMex.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PreGetMobileTask extends SafeTask {
    final OperatorAuthClient client;
    final Context context;



    final AuthRequest authParams;
    final ResultCallback callback;

    PreGetMobileTask(OperatorAuthClient client, Context context, AuthRequest authParams, AuthRequest request, Context taskContext, ResultCallback callback) {
        super((byte) 0);
        this.client = client;
        this.authParams = request;
        this.context = taskContext;
        this.callback = callback;
    }

    @Override
    protected final void runTask() {
        Logger.debug();
        AuthRequest params = this.authParams;
        // Marks this step in the trace and sets interface version 7.0, which also appears as a
        // field inside reqdata.
        params.trace = StringUtils.concatPlain(params.trace, "getPrePhonescrip;");
        this.authParams.interfaceVersion = "7.0";

        // Timing starts before any SignUtils reads, so the recorded duration includes signing and
        // encryption.
        long realTime = SystemClock.elapsedRealtime();
        String appId = this.authParams.appId;
        String appKey = this.authParams.appKey;
        String deviceKey = SignUtils.getDeviceKey();
        String simKey = SignUtils.getSimKey();
        String netType = SignUtils.getNetType();
        String devBrand = SignUtils.getDevBrand();
        String devModel = SignUtils.getDevModel();
        String osName = SignUtils.getOsName();
        String msgId = SignUtils.getMsgId();
        String sdkSignature = SignUtils.getSdkSignature();
        String netInfo = SignUtils.getNetInfo();
        String regionCode = SignUtils.getRegionCode();
        String ip4 = SignUtils.getIpv4List();
        String ip6 = SignUtils.getIpv6List();
        // The signature takes its device key, SIM key, brand, model, OS, region code and net info
        // from this second round of reads. netType, msgId, sdkSignature, appKey and the IP lists
        // come from the first round.
        String signDeviceKey = SignUtils.getDeviceKey();
        String signSimKey = SignUtils.getSimKey();
        String signDevBrand = SignUtils.getDevBrand();
        String signDevModel = SignUtils.getDevModel();
        String signOsName = SignUtils.getOsName();
        String signRegionCode = SignUtils.getRegionCode();
        String signNetInfo = SignUtils.getNetInfo();

        // The signature input order is: SDK version, appId, "3", device key, SIM key, "1",
        // netType, brand, model, OS, "0", msgId, sdkSignature, appKey, an empty string, net info,
        // region code, then the IPv4 and IPv6 lists. Any change to this order changes the digest.
        StringBuilder sign = new StringBuilder("quick_login_android_5.7.2");
        sign.append(appId);
        sign.append("3");
        sign.append(signDeviceKey);
        sign.append(signSimKey);
        StringUtils.appendFourStrings(sign, "1", netType, signDevBrand, signDevModel);
        StringUtils.appendFourStrings(sign, signOsName, "0", msgId, sdkSignature);
        StringUtils.appendFourStrings(sign, appKey, "", signNetInfo, signRegionCode);
        String signDigest = SignUtils.digest(sign.append(ip4).append(ip6).toString());

        // reqdata is positional, with each value between ampersands at a fixed index. The runs of
        // empty fields keep later values in place, and the signature digest sits near the end,
        // before the IP lists.
        StringBuilder rc = new StringBuilder("1.0&quick_login_android_5.7.2&");
        rc.append(appId);
        rc.append("&3&&");
        rc.append(deviceKey);
        rc.append("&");
        StringUtils.appendFourStrings(rc, simKey, "&1&", netType, "&");
        StringUtils.appendFourStrings(rc, devBrand, "&", devModel, "&");
        StringUtils.appendFourStrings(rc, osName, "&0&7.0&&", msgId, "&");
        StringUtils.appendFourStrings(rc, sdkSignature, "&&&&&&&&&&", netInfo, "&");
        StringUtils.appendFourStrings(rc, regionCode, "&", signDigest, "&&");
        String reqData = StringUtils.appendThreeStrings(rc, ip4, "&", ip6);

        // A new random key is made for each request. The data is encrypted with it, and the key
        // itself is encrypted separately into the encrypted field.
        final String aesKey = SignUtils.getRandomKey();
        final String encrypted = SignUtils.encryptData(aesKey, reqData);
        final String enc = SignUtils.encryptKey(aesKey);
        String requestBody = StringUtils.appendTwoStrings(new StringBuilder("{\"encrypted\":\"")
                        .append(enc).append("\",\"reqdata\":\"")
                        .append(encrypted)
                        .append("\",\"aesKey\":\"")
                , aesKey, "\"}");

        // the plain key stays on the request and is removed from the body
        try {
            // The body is reparsed with org.json so the aesKey member can be dropped. On a
            // JSONException the body is sent as first built and authParams.aesKey keeps its
            // previous value.
            JSONObject json = new JSONObject(requestBody);
            String key = json.getString("aesKey");
            json.remove("aesKey");
            requestBody = json.toString();
            this.authParams.aesKey = key;
        } catch (JSONException e) {
            Logger.debug();
            e.getMessage();
        }

        HttpClient httpClient = new HttpClient(this.context);

        httpClient.send("http://onekey.cmpassport.com/unisdk/rs/getPrePhonescrip",
                requestBody,
                true,
                new PreGetMobileHttpCallback(this, realTime), "POST", this.authParams);
    }
}
