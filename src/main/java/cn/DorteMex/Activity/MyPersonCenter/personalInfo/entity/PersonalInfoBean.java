/*
 * Serializable profile snapshot for the personal-info screen. Plain string fields hold birthday,
 * country code, gender, avatar, mobile, nickname and user name. Three fraud-prefixed string and
 * int pairs sit beside the avatar, nickname and user name. The nested OpenIdResponse groups four
 * open-ID strings. Every member is a direct getter or setter, so unset strings read as null, unset
 * status ints read as 0, and the nested object is null until setOpenIdResponse is called.
 */
package cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable {

    /**
     * Stored as an unparsed string, so any date format or validation is up to the code that fills
     * and reads it.
     */
    private String birthday;
    private String countryCode;
    /**
     * Each fraud-prefixed string is paired with an int status of the same prefix below it. Nothing
     * here links the two values or restricts which status numbers are allowed.
     */
    private String fraudHeadImage;
    /**
     * A primitive int, so a bean that was never given a status reports 0 rather than null.
     */
    private int fraudHeadImageStatus;
    private String fraudNickName;
    private int fraudNickNameStatus;
    private String fraudUserName;
    private int fraudUserNameStatus;
    private String gender;
    private String headImage;
    private String mobile;
    private String nickName;
    /**
     * May be null if never set. Callers reaching for any open ID must check this reference first.
     */
    private OpenIdResponse openIdResponse;
    private String userName;

    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFraudHeadImage() {
        return fraudHeadImage;
    }

    public int getFraudHeadImageStatus() {
        return fraudHeadImageStatus;
    }

    public String getFraudNickName() {
        return fraudNickName;
    }

    public int getFraudNickNameStatus() {
        return fraudNickNameStatus;
    }

    public String getFraudUserName() {
        return fraudUserName;
    }

    public int getFraudUserNameStatus() {
        return fraudUserNameStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the stored instance itself rather than a copy, so setting an ID on the result
     * changes this bean too.
     */
    public OpenIdResponse getOpenIdResponse() {
        return openIdResponse;
    }

    public String getUserName() {
        return userName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFraudHeadImage(String fraudHeadImage) {
        this.fraudHeadImage = fraudHeadImage;
    }

    public void setFraudHeadImageStatus(int fraudHeadImageStatus) {
        this.fraudHeadImageStatus = fraudHeadImageStatus;
    }

    public void setFraudNickName(String fraudNickName) {
        this.fraudNickName = fraudNickName;
    }

    public void setFraudNickNameStatus(int fraudNickNameStatus) {
        this.fraudNickNameStatus = fraudNickNameStatus;
    }

    public void setFraudUserName(String fraudUserName) {
        this.fraudUserName = fraudUserName;
    }

    public void setFraudUserNameStatus(int fraudUserNameStatus) {
        this.fraudUserNameStatus = fraudUserNameStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenIdResponse(OpenIdResponse openIdResponse) {
        this.openIdResponse = openIdResponse;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing PersonalInfoBean. It must
     * be created through one, and serializing it also writes that outer bean. Its four open-ID
     * strings are independent, and any of them may be null.
     */
    public class OpenIdResponse implements Serializable{

        private String appleOpenId;
        private String miniProgramOpenId;
        private String qqOpenId;
        private String wxOpenId;


        public String getAppleOpenId() {
            return appleOpenId;
        }

        public String getMiniProgramOpenId() {
            return miniProgramOpenId;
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

        public void setMiniProgramOpenId(String miniProgramOpenId) {
            this.miniProgramOpenId = miniProgramOpenId;
        }

        public void setQqOpenId(String qqOpenId) {
            this.qqOpenId = qqOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }
    }
}
