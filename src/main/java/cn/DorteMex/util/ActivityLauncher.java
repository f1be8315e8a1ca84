/*
 * Writes the app's auth cookie into the SDK cookie store used by in-app web pages, or expires it
 * when the given value is null or empty. The domains it writes to depend on whether the API host
 * equals the test host, and the store is synced once all cookies are set.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiUrls;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

public class ActivityLauncher {

    private static final String EXPIRED_EXPIRES = "Sat, 12-Jan-2000 09:05:24 GMT; ath=/; HttpOnly";
    private static final String FOREVER_EXPIRES = "Sum, 12-Dec-2100 09:05:24 GMT; ath=/; HttpOnly";

    public static void setAuthCookie(Context context, String authCookie) {
        final boolean hasCookie = !TextUtils.isEmpty(authCookie);
        // A null or empty value picks the expired string, so the stored cookie is dropped. For
        // null, string concatenation still writes the text null as the value.
        final String expires = hasCookie ? FOREVER_EXPIRES : EXPIRED_EXPIRES;
        boolean testAPI = (ApiUrls.apiHost.equals("http://api.test.carshop.example"));
        // createInstance must run before the getInstance().sync() call at the end, which needs the
        // instance to exist.
        CookieSyncManager.createInstance(context);
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The test host gets the same cookie on three non-production domains; every other host
        // gets the single production domain.
        if (testAPI) {
            cookieManager.setCookie(".unit.carshop.example", ".app.auth=" + authCookie + "; domain=.unit.carshop.example; expires="
                + expires);
            cookieManager.setCookie(".test.carshop.example", ".app.auth=" + authCookie + "; domain=.test.carshop.example; expires=" + expires);
            cookieManager.setCookie(".dev.carshop.example", ".app.auth=" + authCookie + "; domain=.dev.carshop.example; expires="
                + expires);

        } else {
            cookieManager.setCookie(".carshop.example", ".app.auth=" + authCookie + "; domain=.carshop.example; expires=" + expires);
        }
        CookieSyncManager.getInstance()
            .sync();
    }
}
