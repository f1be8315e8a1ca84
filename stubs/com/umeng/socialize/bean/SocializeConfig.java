package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;
import com.umeng.socialize.sso.j;
import com.umeng.socialize.sso.y;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s SocializeConfig: no sharing service here: share requests do nothing and report failure. The share configuration returned by UMSocialService.a(); the project calls it by minified names and it configures nothing.
 */
public class SocializeConfig {
    /** removePlatform */
    public void c(SHARE_MEDIA... platforms) {
    }

    /** setPlatformOrder */
    public void a(SHARE_MEDIA... platforms) {
    }

    /** supportWXPlatform */
    public y a(Context context, String appId, String url) {
        return new y(context, appId);
    }

    /** supportWXCirclePlatform */
    public y b(Context context, String appId, String url) {
        return new y(context, appId);
    }

    /** setSsoHandler */
    public void d(j handler) {
    }

    /** supportQQPlatform */
    public void a(Activity activity, String appId) {
    }

    /** setSsoHandler for WeChat */
    public void a(Activity activity, y handler) {
    }

    /** closeToast */
    public void C() {
    }

    /** cleanListeners */
    public void a() {
    }
}
