/*
 * Maps a personal-info bean to UserData and persists a logged-in user's data. saveUserData writes
 * the fields into UserUtil's preferences and static caches, and the username and head image into
 * PreferenceUtil, then sets the user flag and a timestamp. login calls saveUserData first and then
 * builds a User, reading the head image back from the preferences just written.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;

import config.AppConfigHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.domain.User;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.PreferenceUtil;

/**
 * Desc：公共类
 */
public class UserDataHelper {


    public static UserData toUserData(Context mContext, PersonalInfoBean data) {

        // A null bean gives a null result.
        if (data == null) return null;

        UserData userData = new UserData();
        userData.setUsername(data.getNickName());
        userData.setRealName(data.getUserName());
        userData.setTelNumber(data.getMobile());
        userData.setHeadImage(data.getHeadImage());
        userData.setSex(data.getGender());
        userData.setBirthday(data.getBirthday());
        // The user id comes from UserUtil's stored value rather than from the bean, and the plus
        // flag comes from the current login state.
        userData.setUserid(UserUtil.getInstance().getUserId(mContext));
        userData.setCountryCode(data.getCountryCode());
        userData.setPlus(MyCenterUtil.isUserLoggedIn());

        // Without an open-id response, both open ids stay unset.
        if (data.getOpenIdResponse() != null) {
            userData.setOpenID(data.getOpenIdResponse().getWxOpenId());
            userData.setQQOpenID(data.getOpenIdResponse().getQqOpenId());
        }
        return userData;
    }

    /**
     * 保存登录信息
     */
    public static void saveUserData(Context mContext, UserData data) {
        // data must not be null, because its getters are called directly.
        UserUtil.getInstance().setPhone(mContext, data.getTelNumber());
        UserUtil.cachedUserId = data.getTelNumber();
        UserUtil.cachedPhone = AppConfigHolder.config.getPrivacyPolicyVersion();

        UserUtil.instance.setUserId(mContext, data.getUserid());
        UserUtil.instance.setNewUser(mContext, data.isNewUser());

        UserUtil.instance.setUserPref(mContext, "userchat", data.getUserchat());

        if (data.getUserinfo() != null) {
            UserUtil.instance.setUserPref(mContext, "usersession", data.getUserinfo().getUsersession());
        }
        UserUtil.instance.setUserPref(mContext, "username", data.getUsername());
        UserUtil.instance.setUserPref(mContext, "RealName", data.getRealName());
        UserUtil.instance.setUserPref(mContext, "sex", data.getSex());
        UserUtil.instance.setUserPref(mContext, "birthday", data.getBirthday());
        UserUtil.instance.setUserPref(mContext, "openid", data.getOpenID());
        UserUtil.instance.setUserPref(mContext, "QQOpenID", data.getQQOpenID());
        UserUtil.instance.setUserPref(mContext, "WXnickname", data.getWXnickname());
        UserUtil.instance.setUserPref(mContext, "WXheadimgurl", data.getWXheadimgurl());
        UserUtil.instance.setUserPref(mContext, "HWopenId", data.getHWopenId());
        UserUtil.instance.setUserPref(mContext, "userAvatar", data.getUserAvatar());

        // Head image rule: a non-empty headImage wins; otherwise a non-empty userAvatar is
        // appended to a fixed base address; otherwise the result is the empty string. Example:
        // headImage "" and userAvatar "/a.png" give the base followed by "/a.png".
        UserUtil.instance.setUserPref(mContext, "HeadImg", TextUtils.isEmpty(data.getHeadImage())
                ? (!TextUtils.isEmpty(data.getUserAvatar())
                ? new StringBuilder("http://res.cdn.example")
                .append(data.getUserAvatar())
                .toString() : "")
                : data.getHeadImage());
        UserUtil.instance.setUserPref(mContext, "countryCode", data.getCountryCode());

        /**
         * 保存用户名和头像 使用
         */
        PreferenceUtil.saveString(mContext, "username",
                data.getUsername(), PreferenceUtil.SP_KEY.SP_NAME);

        // The same head image rule is repeated here so that both stores hold the same value, and
        // the two expressions must stay in step.
        PreferenceUtil.saveString(mContext, "HeadImg",
                TextUtils.isEmpty(data.getHeadImage()) ? (!TextUtils.isEmpty(data.getUserAvatar())
                        ? new StringBuilder("http://res.cdn.example")
                        .append(data.getUserAvatar())
                        .toString() : "")
                        : data.getHeadImage(), PreferenceUtil.SP_KEY.SP_NAME);
        MyCenterUtil.setUserFlag(data.isPlus());

        // expireTime holds the time of this save in epoch milliseconds.
        UserUtil.expireTime = System.currentTimeMillis();
        long time = UserUtil.expireTime;
    }

    /**
     * 用户登录
     *
     */
    public static void login(Context mContext, UserData data) {
        // This must come first, because the head image set below is read back from the preference
        // saved here.
        saveUserData(mContext, data);

        User user = new User();
        user.setPhone(data.getTelNumber());
        user.setUserid(data.getUserid());
        user.setUsername(data.getUsername());
        user.setUserchat(data.getUserchat());
        user.setUuid(DeviceIdentifier.getInstance().getDeviceId());
        user.setHeadImg(UserUtil.getInstance().getUserPrefOrDefault(mContext, "HeadImg", ""));
        user.setSex(data.getSex());
        user.setRealName(data.getRealName());
    }

}
