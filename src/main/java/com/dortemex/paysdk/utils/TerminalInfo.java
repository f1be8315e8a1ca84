package com.dortemex.paysdk.utils;

import com.google.gson.Gson;

/**
 * Terminal description sent to the server as JSON; the field names become the JSON keys.
 */
public final class TerminalInfo {

    private String appType;
    private String appVersion;
    private String sdkVersion;
    private String support;
    private String systemVersion;
    private String terminalType;


    /**
     * This serializes the argument, not this object; a null argument gives "null".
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
}
