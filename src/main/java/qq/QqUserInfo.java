/*
 * Builds a user profile from a QQ user-info JSON reply. The openId comes from the caller because
 * it is not read from the data, and getString throws JSONException if any read key is missing.
 */
package qq;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import oauth.WechatUserBase;

public class QqUserInfo extends WechatUserBase {
    public String figureUrl1;
    public String figureUrl2;

    public static QqUserInfo fromJson(String openId,JSONObject data) throws JSONException {
        QqUserInfo res = new QqUserInfo();
        res.nickName = data.getString("nickname");
        res.openId = openId;
        // Only the exact value "男" maps to 1; any other value, empty included, maps to 2.
        res.gender = TextUtils.equals("男", data.getString("gender")) ? 1 : 2;
        // The figureurl_qq fields fill the shared avatar fields, while the plain figureurl fields
        // go to this class's own two fields.
        res.headImgUrl = data.getString("figureurl_qq_1");
        res.bigHeadImgUrl = data.getString("figureurl_qq_2");
        res.setFigureUrl1(data.getString("figureurl_1"));
        res.setFigureUrl2(data.getString("figureurl_2"));
        return res;
    }

    public String getFigureUrl1() {
        return figureUrl1;
    }

    public String getFigureUrl2() {
        return figureUrl2;
    }

    public void setFigureUrl1(String figureUrl1) {
        this.figureUrl1 = figureUrl1;
    }

    public void setFigureUrl2(String figureUrl2) {
        this.figureUrl2 = figureUrl2;
    }
}
