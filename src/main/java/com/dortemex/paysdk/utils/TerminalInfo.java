/*
 * Carries device and app details as ten String fields with getters and setters, to be turned into
 * JSON with Gson. Gson reads the fields directly, so their declared names, such as distinct_id,
 * become the JSON keys unless the Gson passed in has a naming policy.
 */
package com.dortemex.paysdk.utils;

import com.google.gson.Gson;

public final class TerminalInfo {

    private String appType;
    private String appVersion;
    private String sdkVersion;
    private String support;
    private String systemVersion;
    private String terminalType;
    /**
     * Kept as a String like the other fields, so its JSON value is a quoted string, not a boolean.
     */
    private String installAlipayApp;
    private String distinct_id;
    private String deviceId;
    private String channel;


    /**
     * Serializes the sdkversion argument, not this object, with the caller's Gson; null fields are
     * left out unless that Gson was built with serializeNulls.
     */
    public String toJson(Gson gson, TerminalInfo sdkversion) {
        return gson.toJson(sdkversion, TerminalInfo.class);
    }



    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getInstallAlipayApp() {
        return installAlipayApp;
    }

    public void setInstallAlipayApp(String installAlipayApp) {
        this.installAlipayApp = installAlipayApp;
    }

    public String getDistinct_id() {
        return distinct_id;
    }

    public void setDistinct_id(String distinct_id) {
        this.distinct_id = distinct_id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
