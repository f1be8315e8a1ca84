package com.umeng.socialize.sso;

import android.content.Context;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s y: no sharing service here: share requests do nothing and report failure. The WeChat handler, named as the project names it; nothing is shared.
 */
public class y {
    public y(Context context, String appId) {
    }

    public y(Context context, String appId, String appSecret) {
    }

    /** setToCircle */
    public y a(boolean toCircle) {
        return this;
    }

    /** setRefreshTokenAvailable */
    public y d(boolean available) {
        return this;
    }

    /** setTitle */
    public y c(String title) {
        return this;
    }

    /** setCircleTitle */
    public y d(String title) {
        return this;
    }

    /** addToSocialSDK */
    public void g() {
    }
}
