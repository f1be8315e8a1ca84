/*
 * Holds the user profile that both login result classes convert into, and extends BaseBean. Most
 * fields carry no @SerializedName, so under Gson's default naming their JSON keys are the field
 * names as written, capitals included; plus is read from "IsPlus". Several values exist twice
 * under near-identical names (userID and userid, userName and username, NewUser and isNewUser).
 * Each pair is stored separately, so writing one never updates the other. The session token sits
 * in the nested UserInfo, reached through getUserinfo.
 */
package cn.DorteMex.Activity.login.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData extends BaseBean {

    private String Birthday;
    private String HWopenId;
    private String HeadImage;
    private String IsNewMember;
    /**
     * String form of the new-user state, written by setNewUser(String) and independent of the
     * boolean isNewUser.
     */
    private String NewUser;
    private String OpenID;
    private String QQOpenID;
    private String RealName;
    private String Sex;
    private String Status;
    private String TelNumber;
    /**
     * Spelled UserAcion; the converters store "Register", an empty string or their userAction
     * here.
     */
    private String UserAcion;
    private String WXheadimgurl;
    private String WXnickname;
    /**
     * Kept apart from userid; the transToUserData methods fill userid, not this field.
     */
    private String userID;
    /**
     * The converters write the nickname to username instead, and getUserName reads only this
     * field.
     */
    @Deprecated
    private String userName;
    private String userchat;
    private String userid;
    /**
     * Holds the session token, and is null on a new instance until setUserinfo runs.
     */
    private UserInfo userinfo;
    private String userlevel;

    /**
     * 国家代码
     */
    private String countryCode;
    /**
     * Boolean new-user flag returned by isNewUser(); only setNewUser(boolean) writes it.
     */
    private boolean isNewUser;
    private String username;
    private String userAvatar;

    /**
     * Maps the JSON key "IsPlus" to this boolean, the same field the converters fill with setPlus.
     */
    @SerializedName("IsPlus")
    private boolean plus;

    public String getBirthday() {
        return Birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHWopenId() {
        return HWopenId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getIsNewMember() {
        return IsNewMember;
    }

    public String getNewUser() {
        return NewUser;
    }

    public String getOpenID() {
        return OpenID;
    }

    public String getQQOpenID() {
        return QQOpenID;
    }

    public String getRealName() {
        return RealName;
    }

    public String getSex() {
        return Sex;
    }

    public String getStatus() {
        return Status;
    }

    public String getTelNumber() {
        return TelNumber;
    }

    public String getUserAcion() {
        return UserAcion;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserchat() {
        return userchat;
    }

    public String getUserid() {
        return userid;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public String getUsername() {
        return username;
    }

    public String getWXheadimgurl() {
        return WXheadimgurl;
    }

    public String getWXnickname() {
        return WXnickname;
    }

    /**
     * Reads only the boolean field, so a value set through setNewUser(String) does not affect it.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isPlus() {
        return plus;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHWopenId(String HWopenId) {
        this.HWopenId = HWopenId;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public void setIsNewMember(String IsNewMember) {
        this.IsNewMember = IsNewMember;
    }

    /**
     * This String overload writes NewUser, while the boolean overload below writes isNewUser, so
     * the argument type picks the field.
     */
    public void setNewUser(String NewUser) {
        this.NewUser = NewUser;
    }

    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setOpenID(String OpenID) {
        this.OpenID = OpenID;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public void setQQOpenID(String QQOpenID) {
        this.QQOpenID = QQOpenID;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setTelNumber(String TelNumber) {
        this.TelNumber = TelNumber;
    }

    public void setUserAcion(String UserAcion) {
        this.UserAcion = UserAcion;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserchat(String userchat) {
        this.userchat = userchat;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWXheadimgurl(String WXheadimgurl) {
        this.WXheadimgurl = WXheadimgurl;
    }

    public void setWXnickname(String WXnickname) {
        this.WXnickname = WXnickname;
    }

    /**
     * Wraps the session string; each converter creates one per conversion and attaches it with
     * setUserinfo.
     */
    public static class UserInfo implements Serializable {

        private String usersession;

        public String getUsersession() {
            return usersession;
        }

        public void setUsersession(String usersession) {
            this.usersession = usersession;
        }
    }
}
