package com.huawei.hms.support.api.hwid;

/**
 * Stand-in for Huawei HMS SDK's SignInHuaweiId: no HMS service here: sign-in, push token and messages are not available. A plain value; sign-in never produces one.
 */
public class SignInHuaweiId {
    public String getAccessToken() {
        return null;
    }

    public String getOpenId() {
        return null;
    }

    public String getPhotoUrl() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }
}
