package com.umeng.socialize.db;

import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s a_2: no sharing service here: share requests do nothing and report failure. The token store (OauthHelper), named as the project names it.
 */
public class a_2 {
    /** isAuthorized: nothing is ever authorised here. */
    public static boolean a(Context context, SHARE_MEDIA platform) {
        return false;
    }
}
