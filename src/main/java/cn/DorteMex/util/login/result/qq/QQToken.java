/*
 * Parses a token from a JSON response using the access_token and openid keys. getString throws
 * JSONException when either key is missing, so no half-filled token is returned.
 */
package cn.DorteMex.util.login.result.qq;

import cn.DorteMex.util.login.result.BaseToken;

import org.json.JSONException;
import org.json.JSONObject;

public class QQToken extends BaseToken {
    public static QQToken fromQqJson(JSONObject o) throws JSONException {
        QQToken token = new QQToken();
        String mToken = o.getString("access_token");
        String openId = o.getString("openid");
        token.setAccessToken(mToken);
        token.setOpenId(openId);
        return token;
    }

}
