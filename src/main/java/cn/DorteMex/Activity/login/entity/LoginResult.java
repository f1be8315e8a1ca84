/*
 * Carries a login response whose flags are already typed, and turns it into a UserData with
 * transToUserData. Unlike CommonLoginResult, the plus flag arrives as a boolean, and the user
 * action string is passed through unchanged rather than derived from a "1" flag. The nested
 * OpenIdResponse holds three open IDs, but the conversion copies only wxOpenId and qqOpenId.
 */
package cn.DorteMex.Activity.login.entity;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private String userSession;
    private String birthday; //生日
    private String gender; //性别
    private String headImage;
    private String phone; //手机号
    /**
     * Copied directly to UserData.plus, and false when never set.
     */
    private boolean plusFlag;
    /**
     * Passed through as it is, so a null stays null in UserData, unlike the empty string
     * CommonLoginResult produces.
     */
    private String userAction;
    private String realName; //用户实名
    private String userId;//用户标识
    /**
     * Per its comment this holds the nickname, and it maps to UserData.username; realName carries
     * the real name.
     */
    private String userName;//昵称
    private String userAvatar; //用户头像

    private OpenIdResponse openIdResponse;


    public String getBirthday() {
        return birthday;
    }


    public String getGender() {
        return gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isPlusFlag() {
        return plusFlag;
    }


    public OpenIdResponse getOpenIdResponse() {
        return openIdResponse;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSession() {
        return userSession;
    }

    public String getUserAction() {
        return userAction;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlusFlag(boolean plusFlag) {
        this.plusFlag = plusFlag;
    }


    public void setOpenIdResponse(OpenIdResponse openIdResponse) {
        this.openIdResponse = openIdResponse;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Mapping: userName goes to username, realName to realName, phone to telNumber and gender to
     * sex, and userAvatar is copied as well. No country code is set, because this class has none.
     */
    public UserData transToUserData() {
        UserData userData = new UserData();
        userData.setPlus(plusFlag);
        userData.setUserAcion(userAction);
        UserData.UserInfo userInfo = new UserData.UserInfo();
        // The session is nested in a UserData.UserInfo rather than set on UserData directly.
        userInfo.setUsersession(userSession);
        userData.setUserinfo(userInfo);
        userData.setBirthday(birthday);
        userData.setUsername(userName);
        userData.setRealName(realName);
        userData.setUserid(userId);
        userData.setTelNumber(phone);
        userData.setHeadImage(headImage);
        userData.setSex(gender);
        userData.setUserAvatar(userAvatar);
        // With no OpenIdResponse, OpenID and QQOpenID stay unset, and appleOpenId is never read
        // here.
        if (null != this.openIdResponse) {
            userData.setOpenID(openIdResponse.getWxOpenId());
            userData.setQQOpenID(openIdResponse.getQqOpenId());
        }
        return userData;
    }

    public static class OpenIdResponse implements Serializable {
        private String qqOpenId;
        private String wxOpenId;
        /**
         * Held alongside the other two IDs but readable only through getAppleOpenId;
         * transToUserData ignores it.
         */
        private String appleOpenId;

        public String getAppleOpenId() {
            return appleOpenId;
        }

        public String getQqOpenId() {
            return qqOpenId;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setAppleOpenId(String appleOpenId) {
            this.appleOpenId = appleOpenId;
        }

        public void setQqOpenId(String qqOpenId) {
            this.qqOpenId = qqOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }
    }

}
