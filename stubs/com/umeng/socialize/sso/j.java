package com.umeng.socialize.sso;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s j: no sharing service here: share requests do nothing and report failure. The Sina SSO handler, named as the project names it; no sign-in happens.
 */
public class j {
    /** addToSocialSDK */
    public void g() {
    }
}
