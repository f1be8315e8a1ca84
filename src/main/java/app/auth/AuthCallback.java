package app.auth;

import oauth.AuthInfo2;

/**
 * Outcome of a third-party sign-in (QQ, WeChat) started through {@link QQAuthManager#authorize}.
 */
public interface AuthCallback {

    void onSuccess(AuthResult result);

    void onError(Exception e);

    void onCancel();

    /**
     * The token arrived and the user's profile is fetched next; callers that only need the final
     * result leave this out.
     */
    default void onTokenReceived(AuthInfo2 authInfo) {
    }
}
