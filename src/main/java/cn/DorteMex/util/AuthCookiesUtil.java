/*
 * Writes the ".app.auth" login cookie into the com.tencent.smtt CookieManager for the current API
 * environment's domains, then syncs the store.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiUrls;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * @Description 同步登录cookie
 */

public class AuthCookiesUtil {


    /**
     * Expiry suffixes appended to each cookie: a far-future one for a real id and a past one used
     * to expire the cookie.
     */
    private static final String VALID_EXPIRES =
            "Sum, 12-Dec-2100 09:05:24 GMT; ath=/; HttpOnly";

    private static final String EXPIRED_EXPIRES =
            "Sat, 12-Jan-2000 09:05:24 GMT; ath=/; HttpOnly";

    public static void syncAuthCookie(Context context, String authID) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String expires;

        // A null or empty authID selects the past expiry, so the cookie store drops the login
        // cookie instead of keeping an empty one.
        if (TextUtils.isEmpty(authID))
            expires = EXPIRED_EXPIRES;
        else {
            expires = VALID_EXPIRES;
        }

        // Only the exact test API host writes the cookie to the three test-environment domains;
        // any other host writes a single production-domain cookie.
        if (ApiUrls.apiHost.equals("http://api.test.autoshop.example")) {
            cookieManager.setCookie(".unit.autoshop.example", ".app.auth=" + authID + "; domain=.unit.autoshop.example; expires=" + expires);
            cookieManager.setCookie(".test.autoshop.example", ".app.auth=" + authID + "; domain=.test.autoshop.example; expires=" + expires);
            cookieManager.setCookie(".dev.autoshop.example", ".app.auth=" + authID + "; domain=.dev.autoshop.example" + "; expires=" + expires);
        } else {
            String cookieStr = ".app.auth=" + authID + "; domain=.autoshop.example; expires=" + expires;
            cookieManager.setCookie(".autoshop.example", cookieStr);
        }


        // Pushes the cookies just written from memory to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

}
