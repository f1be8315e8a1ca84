/*
 * Builds a token from a QQ OAuth JSON reply by copying access_token and openid; a missing key
 * throws JSONException.
 */
package qq;

import org.json.JSONException;
import org.json.JSONObject;

import oauth.AuthInfo2;

public class QqAuthToken extends AuthInfo2 {

    public static QqAuthToken fromJson(JSONObject result) throws JSONException {
        QqAuthToken res = new QqAuthToken();
        res.accessToken = result.getString("access_token");
        res.openId = result.getString("openid");
        return res;
    }
}
