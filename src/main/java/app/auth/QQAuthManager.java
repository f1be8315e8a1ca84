package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.wechat.WeChatLoginAuth;
import authbase.WeChatAuthBase;
import cn.DorteMex.util.login.LoginPlatform;
import cn.DorteMex.util.login.SocialLoginActivity;

/**
 * Starts a third-party sign-in (platform 1 = QQ, 3 = WeChat). The request is kept here and run by
 * {@link SocialLoginActivity}, which calls {@link #startAuth} and hands its results to
 * {@link #handleResult}; the WeChat answer comes back through WXEntryActivity and
 * {@link #currentAuth}.
 */
public class QQAuthManager {
    /** Launch type of SocialLoginActivity for an authorization. */
    public static final int TYPE_AUTH = 932;

    public static WeChatAuthBase currentAuth;

    private static int platform;
    private static AuthCallback callback;
    private static boolean fetchUserInfo;

    public static void authorize(Context context, int platform, AuthCallback callback, boolean fetchUserInfo) {
        release();
        QQAuthManager.platform = platform;
        QQAuthManager.callback = callback;
        QQAuthManager.fetchUserInfo = fetchUserInfo;
        context.startActivity(SocialLoginActivity.newInstance(context, TYPE_AUTH));
    }

    public static void startAuth(Activity activity) {
        AuthCallback cb = callback;
        if (cb == null) {
            activity.finish();
            return;
        }
        if (platform == LoginPlatform.PLATFORM_THREE) {
            currentAuth = new WeChatLoginAuth(activity, cb, fetchUserInfo);
            currentAuth.launchAuth(activity, cb, fetchUserInfo);
        } else {
            // Only the WeChat SDK is part of this build; QQ sign-in is not available.
            activity.finish();
            cb.onError(new Exception("sign-in not available for platform " + platform));
        }
    }

    public static void handleResult(int requestCode, int resultCode, Intent data) {
        if (currentAuth != null) {
            currentAuth.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void release() {
        if (currentAuth != null) {
            currentAuth.onDestroy();
        }
        currentAuth = null;
        callback = null;
    }
}
