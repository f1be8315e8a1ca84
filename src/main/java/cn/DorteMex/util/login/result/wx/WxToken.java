/*
 * Parses a token from a JSON object using the openid and refresh_token keys. The refresh token is
 * kept in this subclass's own field. A missing key throws JSONException before any token is
 * returned.
 */
package cn.DorteMex.util.login.result.wx;

import cn.DorteMex.util.login.result.BaseToken;

import org.json.JSONException;
import org.json.JSONObject;

public class WxToken extends BaseToken {

    private String refreshToken;

    public static WxToken fromWxToken(JSONObject o) throws JSONException {
        WxToken token = new WxToken();
        String openId = o.getString("openid");
        token.setOpenId(openId);
        token.setRefreshToken(o.getString("refresh_token"));
        return token;

    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
