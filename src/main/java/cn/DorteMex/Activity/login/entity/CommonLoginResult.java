/*
 * Carries a login response whose flags arrive as strings, and turns it into a UserData with
 * transToUserData. Only a string equal to exactly "1" becomes true in that conversion. The nested
 * OpenIdResponse supplies the qqOpenId and wxOpenId values when it is present. No field is
 * validated, so each getter returns whatever the caller or deserializer stored, null included.
 */
package cn.DorteMex.Activity.login.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class CommonLoginResult implements Serializable {
    private String userSession;
    private String birthday; //生日
    private String gender; //性别
    private String headImage;
    private String isPlus;
    private String mobile; //手机号
    /**
     * Read through isNewCreate, which treats only the exact string "1" as a new registration.
     */
    private String newCreate; //是否新注册用户
    private String nickName; //昵称
    private String userId;//用户标识
    private String userName;//用户实名
    private String countryCode;//国家code

    private OpenIdResponse openIdResponse;


    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getIsPlus() {
        return isPlus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewCreate() {
        return newCreate;
    }

    /**
     * TextUtils.equals handles null, so a missing newCreate gives false instead of throwing;
     * "true" or " 1" also give false.
     */
    public boolean isNewCreate() {
        return TextUtils.equals("1", newCreate);
    }

    public String getNickName() {
        return nickName;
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

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsPlus(String isPlus) {
        this.isPlus = isPlus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewCreate(String newCreate) {
        this.newCreate = newCreate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    /**
     * Field names shift in the mapping: nickName goes to username, userName to realName, mobile to
     * telNumber and gender to sex. Example: nickName "Tom" and userName "Tom Lee" become username
     * "Tom" and realName "Tom Lee".
     */
    public UserData transToUserData() {
        UserData userData = new UserData();
        // Same "1" test as isNewCreate, so isPlus "0" or null gives plus false.
        userData.setPlus(TextUtils.equals("1",isPlus));
        // A user who is not new gets an empty action string, not null.
        userData.setUserAcion(isNewCreate()?"Register":"");
        // The session is kept one level down, in a UserData.UserInfo, not on UserData itself.
        UserData.UserInfo userInfo = new UserData.UserInfo();
        userInfo.setUsersession(userSession);
        userData.setUserinfo(userInfo);
        userData.setBirthday(birthday);
        userData.setUsername(nickName);
        userData.setRealName(userName);
        userData.setUserid(userId);
        userData.setTelNumber(mobile);
        userData.setHeadImage(headImage);
        userData.setSex(gender);
        userData.setCountryCode(countryCode);
        // Without an OpenIdResponse both open IDs stay unset on the new UserData.
        if (null != this.openIdResponse) {
            userData.setOpenID(openIdResponse.getWxOpenId());
            userData.setQQOpenID(openIdResponse.getQqOpenId());
        }
        return userData;
    }

    public static class OpenIdResponse implements Serializable {
        private String qqOpenId;
        private String wxOpenId;

        public String getQqOpenId() {
            return qqOpenId;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setQqOpenId(String qqOpenId) {
            this.qqOpenId = qqOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }
    }

}
