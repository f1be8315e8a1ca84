/*
 * Holds the user profile returned after a profile update, read from JSON into six string fields.
 * newObject creates an empty instance and praseFromJson fills each field from its key; toString
 * prints all six.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 更新用户资料请求成功实体类
 */
public class UpDateUserInfo implements ListItem {

    /*"UserName"-用户登录账号，
     * "Sex"-性别，
     * "RealName" -姓名，
     * "HeadImage" -用户头像，
     * "UserGrade"-等级，
     * "userAvatar"-头像图片链接*/

    private String UserName;
    private String Sex;
    private String RealName;
    private String HeadImage;
    /**
     * Grade is kept as a string here, as in UserLevel, not as a number.
     */
    private String UserGrade;
    /**
     * Read from the key "userAvatar", the only key here in lower camel case; the other five start
     * with a capital letter.
     */
    private String userAvatar;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserGrade() {
        return UserGrade;
    }

    public void setUserGrade(String userGrade) {
        UserGrade = userGrade;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    @Override
    public String toString() {
        return "UpDateUserInfo{" +
                "UserName='" + UserName + '\'' +
                ", Sex='" + Sex + '\'' +
                ", RealName='" + RealName + '\'' +
                ", HeadImage='" + HeadImage + '\'' +
                ", UserGrade='" + UserGrade + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }

    @Override
    public UpDateUserInfo newObject() {
        return new UpDateUserInfo();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // Keys are read one by one with no checks, so whatever getString returns for a missing key
        // is stored as it is.
        setUserGrade(parser.getString("UserGrade"));
        setHeadImage(parser.getString("HeadImage"));
        setUserName(parser.getString("UserName"));
        setSex(parser.getString("Sex"));
        setRealName(parser.getString("RealName"));
        setUserAvatar(parser.getString("userAvatar"));
    }
}
