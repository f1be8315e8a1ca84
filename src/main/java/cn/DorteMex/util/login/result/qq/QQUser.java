/*
 * Builds a user profile from a JSON user-info object plus an open id passed in separately, and
 * keeps two extra avatar URLs beyond those BaseUser holds. Every field is read with getString, so
 * any missing key aborts with JSONException.
 */
package cn.DorteMex.util.login.result.qq;

import android.text.TextUtils;

import cn.DorteMex.util.login.result.BaseUser;

import org.json.JSONException;
import org.json.JSONObject;

public class QQUser extends BaseUser {
    private String qzoneAvatar;
    private String qzoneLargeAvatar;

    public static QQUser fromQqUserInfo(String openId, JSONObject o) throws JSONException {
        QQUser user = new QQUser();
        user.setNickname(o.getString("nickname"));
        user.setOpenId(openId);
        // Gender "男" becomes 1; any other string, including an empty one, becomes 2, so this path
        // never leaves 0.
        user.setGender(TextUtils.equals("男", o.getString("gender")) ? 1 : 2);
        // figureurl_qq_1 and figureurl_qq_2 feed the inherited small and large avatar, while
        // figureurl_1 and figureurl_2 go to the two extra fields.
        user.setAvatar(o.getString("figureurl_qq_1"));
        user.setLargeAvatar(o.getString("figureurl_qq_2"));
        user.setQzoneAvatar(o.getString("figureurl_1"));
        user.setQzoneLargeAvatar(o.getString("figureurl_2"));
        return user;
    }


    public void setQzoneAvatar(String qzoneAvatar) {
        this.qzoneAvatar = qzoneAvatar;
    }

    public String getQzoneAvatar() {
        return qzoneAvatar;
    }

    public String getQzoneLargeAvatar() {
        return qzoneLargeAvatar;
    }

    public void setQzoneLargeAvatar(String qzoneLargeAvatar) {
        this.qzoneLargeAvatar = qzoneLargeAvatar;
    }
}
