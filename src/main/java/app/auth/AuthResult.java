package app.auth;

import oauth.AuthInfo2;
import oauth.WechatUserBase;

/**
 * Result of a third-party sign-in: the platform (a {@code LoginPlatform} constant), the credentials
 * it returned and, when the profile was fetched as well, the user's profile.
 */
public class AuthResult {
    public int platform;
    public AuthInfo2 credentials;
    public WechatUserBase userInfo;

    public AuthResult(int platform, AuthInfo2 credentials) {
        this(platform, credentials, null);
    }

    public AuthResult(int platform, AuthInfo2 credentials, WechatUserBase userInfo) {
        this.platform = platform;
        this.credentials = credentials;
        this.userInfo = userInfo;
    }

    public int getPlatform() {
        return platform;
    }

    public AuthInfo2 getCredentials() {
        return credentials;
    }

    public WechatUserBase getUserInfo() {
        return userInfo;
    }
}
