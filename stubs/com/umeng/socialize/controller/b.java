package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s b: no sharing service here: share requests do nothing and report failure. The service factory (UMServiceFactory), named as the project names it.
 */
public class b {
    /** getUMSocialService */
    public static UMSocialService a(String descriptor, RequestType type) {
        return new UMSocialService();
    }
}
