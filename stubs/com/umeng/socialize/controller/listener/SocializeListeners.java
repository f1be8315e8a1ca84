package com.umeng.socialize.controller.listener;

import android.os.Bundle;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ao;
import com.umeng.socialize.exception.SocializeException;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s SocializeListeners: no sharing service here: share requests do nothing and report failure.
 */
public class SocializeListeners {
    /** Authorisation callbacks, named as the project calls them. */
    public interface UMAuthListener {
        /** onStart */
        void a(SHARE_MEDIA platform);

        /** onComplete */
        void a(Bundle value, SHARE_MEDIA platform);

        /** onError */
        void a(SocializeException e, SHARE_MEDIA platform);

        /** onCancel */
        void b(SHARE_MEDIA platform);
    }

    /** Share callbacks, named as the project calls them. */
    public interface SnsPostListener {
        /** onStart */
        void a();

        /** onComplete: response 200 is success. */
        void a(SHARE_MEDIA platform, int response, ao entity);
    }
}
