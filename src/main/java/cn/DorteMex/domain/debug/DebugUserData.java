/*
 * Holds one user's identity, session and profile values as strings, plus two flags, mapped column
 * by column to an xUtils SQLite table and Serializable so it can be passed whole. When Gson is
 * used, it reads JSON keys equal to the field names, except for plus, which comes from IsPlus. The
 * class has no logic of its own. State enters through the setters or a mapper writing fields
 * directly, and leaves through the getters.
 */
package cn.DorteMex.domain.debug;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * UserData人员数据解析
 *
 */
@Table(name = "cn_DorteMex_domain_debugUser")
public class DebugUserData implements Serializable {
    /**
     * Primary key column; being a primitive it is 0 until set or loaded, so an unsaved object
     * reports id 0.
     */
    @Column(name = "id", isId = true, property = "NOT NULL")
    private int id;
    @Column(name = "userid")
    private String userid;
    @Column(name = "HWopenId")
    private String HWopenId;
    @Column(name = "QQOpenID")
    private String QQOpenID;
    @Column(name = "RealName")
    private String RealName;
    @Column(name = "username")
    private String username;
    @Column(name = "OpenID")
    private String OpenID;
    @Column(name = "WXnickname")
    private String WXnickname;
    @Column(name = "usersession")
    private String usersession;
    @Column(name = "TelNumber")
    private String TelNumber;
    @Column(name = "WXheadimgurl")
    private String WXheadimgurl;
    @Column(name = "UserAcion")
    private String UserAcion;
    @Column(name = "Sex")
    private String Sex;
    @Column(name = "Birthday")
    private String Birthday;
    @Column(name = "IsNewMember")
    private String IsNewMember;
    @Column(name = "Status")
    private String Status;
    @Column(name = "userlevel")
    private String userlevel;
    @Column(name = "HeadImage")
    private String HeadImage;
    /**
     * String column kept apart from the boolean isNewUser below; nothing keeps the two in step, so
     * one can hold a value while the other is null or false.
     */
    @Column(name = "NewUser")
    private String NewUser;
    @Column(name = "userchat")
    private String userchat;

    /**
     * Boolean column read by isNewUser() and written only by the overload setNewUser(boolean), not
     * by setNewUser(String).
     */
    @Column(name = "isNewUser")
    private boolean isNewUser;
    @Column(name = "userAvatar")
    private String userAvatar;// 用户头像

    /**
     * Gson fills this from the JSON key IsPlus while the database stores it in the column plus; it
     * stays false when neither supplies a value.
     */
    @SerializedName("IsPlus")
    @Column(name = "plus")
    private boolean plus;// 是否为plus用户


    public String getUserid() {
        return userid;
    }

    public String getUsersession() {
        return usersession;
    }

    public String getWXnickname() {
        return WXnickname;
    }

    public String getIsNewMember() {
        return IsNewMember;
    }


    public String getHWopenId() {
        return HWopenId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    /**
     * Returns the String column NewUser; the boolean column is read through isNewUser() instead.
     */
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

    public String getUsername() {
        return username;
    }

    public String getUserAcion() {
        return UserAcion;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public String getWXheadimgurl() {
        return WXheadimgurl;
    }


    public void setUserid(String userid) {
        this.userid = userid;
    }


    public void setWXnickname(String wXnickname) {
        WXnickname = wXnickname;
    }


    public void setIsNewMember(String isNewMember) {
        IsNewMember = isNewMember;
    }


    public void setHWopenId(String hWopenId) {
        HWopenId = hWopenId;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    /**
     * Writes the String field NewUser only; for example, setNewUser("1") leaves the boolean
     * isNewUser unchanged.
     */
    public void setNewUser(String newUser) {
        NewUser = newUser;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public void setQQOpenID(String qQOpenID) {
        QQOpenID = qQOpenID;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTelNumber(String telNumber) {
        TelNumber = telNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserAcion(String userAcion) {
        UserAcion = userAcion;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public void setWXheadimgurl(String wXheadimgurl) {
        WXheadimgurl = wXheadimgurl;
    }

    public String getUserchat() {
        return userchat;
    }

    public void setUserchat(String userchat) {
        this.userchat = userchat;
    }

    public void setUsersession(String usersession) {
        this.usersession = usersession;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean isPlus() {
        return plus;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * Overload of setNewUser(String) that sets only the boolean isNewUser field, so getNewUser()
     * still returns the earlier String value afterwards.
     */
    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }
}
