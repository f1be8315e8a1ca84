/*
 * Builds a user profile from a single JSON object, filling the BaseUser fields plus country,
 * province, city and union id. Unlike QQUser, the open id comes from the JSON itself. Every key is
 * required: getString or getInt throws JSONException if one is absent.
 */
package cn.DorteMex.util.login.result.wx;

import cn.DorteMex.util.login.result.BaseUser;

import org.json.JSONException;
import org.json.JSONObject;

public class WxUser extends BaseUser {
    private String country;
    private String province;
    private String city;
    private String unionId;

    public static WxUser fromWxUser(JSONObject o) throws JSONException {
        WxUser user = new WxUser();
        user.setOpenId(o.getString("openid"));
        user.setNickname(o.getString("nickname"));
        // The numeric sex value is copied into gender without mapping, so it may differ from the
        // 1/2 codes that QQUser produces.
        user.setGender(o.getInt("sex"));
        user.setAvatar(o.getString("headimgurl"));
        // Only one URL key is read, so both avatar sizes hold the same headimgurl value.
        user.setLargeAvatar(o.getString("headimgurl"));
        user.setProvince(o.getString("province"));
        user.setCity(o.getString("city"));
        user.setCountry(o.getString("country"));
        user.setUnionId(o.getString("unionid"));
        return user;

    }


    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
