package oauth;

/**
 * Token that a third-party login (WeChat, QQ) returns: the access token and the user's open id.
 */
public class AuthInfo2 {
    public String accessToken;
    public String openId;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
