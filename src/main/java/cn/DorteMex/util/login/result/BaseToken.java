package cn.DorteMex.util.login.result;

/**
 * Shared token fields filled by each login provider's factory; a provider may leave the access
 * token unset (WxToken keeps a refresh token instead).
 */
public class BaseToken {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
