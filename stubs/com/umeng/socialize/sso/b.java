package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s b: no sharing service here: share requests do nothing and report failure. The QZone SSO handler, named as the project names it; no sign-in happens.
 */
public class b {
    public b(Activity activity, String appId) {
    }

    /** addToSocialSDK */
    public void g() {
    }
}
