package com.umeng.socialize.controller;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s UMSocialService: no sharing service here: share requests do nothing and report failure. Share and sign-in requests answer their listener with a failure; the project calls it by minified names.
 */
public class UMSocialService {
    /** Response code given to share listeners: sharing is not available (not 200). */
    private static final int RESPONSE_NOT_AVAILABLE = -104;

    private final SocializeConfig config = new SocializeConfig();

    /** getConfig */
    public SocializeConfig a() {
        return config;
    }

    /** setShareContent */
    public void a(String content) {
    }

    /** setShareMedia */
    public void a(UMImage image) {
    }

    /** setShareMedia */
    public void a(BaseShareContent content) {
    }

    /** setAppWebSite */
    public void a(SHARE_MEDIA platform, String url) {
    }

    /** openShare: no share panel here. */
    public void a(Activity activity, boolean forceShow) {
    }

    /** doOauthVerify: answers onError. */
    public void a(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            listener.a(new SocializeException(RESPONSE_NOT_AVAILABLE, "Umeng social not available"), platform);
        }
    }

    /** postShare: answers onComplete with a failure code. */
    public void b(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.a(platform, RESPONSE_NOT_AVAILABLE, null);
        }
    }
}
