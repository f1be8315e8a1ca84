/*
 * Turns a user-profile JSON object into one record, filling the inherited openId, nickname,
 * gender, headImgUrl and avatar fields and this class's location and unionid fields.
 */
package wechat.auth;

import org.json.JSONException;
import org.json.JSONObject;

import oauth.WechatUserBase;

public class WechatUserInfo extends WechatUserBase {
    public String city;
    public String country;
    public String province;
    public String unionid;

    /**
     * Each lookup throws JSONException when its key is absent, so a response missing any one
     * field, such as "unionid", fails the whole parse and no partial object is returned.
     */
    public static WechatUserInfo fromJson(JSONObject json) throws JSONException {
        final WechatUserInfo wechatUserInfo = new WechatUserInfo();
        wechatUserInfo.openId = json.getString("openid");
        wechatUserInfo.nickname = json.getString("nickname");
        wechatUserInfo.gender = json.getInt("");
        wechatUserInfo.headImgUrl = json.getString("headimgurl");
        // The same "headimgurl" value fills both headImgUrl and avatar.
        wechatUserInfo.avatar = json.getString("headimgurl");
        wechatUserInfo.province = json.getString("province");
        wechatUserInfo.city = json.getString("city");
        wechatUserInfo.country = json.getString("country");
        wechatUserInfo.unionid = json.getString("unionid");
        return wechatUserInfo;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getProvince() {
        return this.province;
    }

    public String getUnionid() {
        return this.unionid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
