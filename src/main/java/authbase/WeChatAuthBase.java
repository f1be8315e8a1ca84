package authbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.auth.AuthCallback;
import oauth.AuthInfo2;

/**
 * Base of one platform's sign-in flow, driven by {@code QQAuthManager}: it launches the platform's
 * authorization from a helper activity and reports to the callback.
 */
public abstract class WeChatAuthBase {
    public Activity activity;
    public AuthCallback authCallback;
    public boolean fetchUserInfo;

    public WeChatAuthBase(Activity activity, AuthCallback callback, boolean fetchUserInfo) {
        this.activity = activity;
        this.authCallback = callback;
        this.fetchUserInfo = fetchUserInfo;
    }

    public abstract void launchAuth(Activity activity, AuthCallback callback, boolean fetchUserInfo);

    public abstract void fetchUserInfo(AuthInfo2 authInfo);

    public abstract boolean isAppInstalled(Context context);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();
}
