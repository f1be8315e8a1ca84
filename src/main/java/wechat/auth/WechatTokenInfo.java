/*
 * Builds a token record from a parsed JSON response by copying "openid" into the inherited openId
 * and "refresh_token" into refreshToken; getString throws JSONException when either key is absent.
 */
package wechat.auth;

import org.json.JSONException;
import org.json.JSONObject;

import oauth.AuthInfo2;

public class WechatTokenInfo extends AuthInfo2 {
    public String refreshToken;

    public static WechatTokenInfo fromJson(JSONObject json) throws JSONException {
        final WechatTokenInfo wechatAuthInfo = new WechatTokenInfo();
        wechatAuthInfo.openId = json.getString("openid");
        wechatAuthInfo.refreshToken = json.getString("refresh_token");
        return wechatAuthInfo;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
