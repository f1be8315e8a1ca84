/*
 * Holds one user entry from a list of related users, filled from a single JSON object by
 * praseFromJson and read back through plain getters and setters. Each field comes from exactly one
 * JSON key: counts and flags are read with getInt, text with getString. The state() and setState()
 * pair reads and writes the same isCared field as getIsCared and setIsCared, so a change made
 * through either pair shows up in the other.
 */
package cn.DorteMex.Activity.Found.PersonalPage.Beans;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class AboutConcernBean implements ListItem {
    private String other_userName;
    private String other_userHead;
    private String other_userCarLogo;
    private String other_userCarName;
    private String userGrade;
    /**
     * Filled from the UserIdentity key.
     */
    private int idenity;
    private int answerNum;
    private int supportNum;
    /**
     * Flag read with getInt from IsInvited and kept as an int, not a boolean.
     */
    private int isInvited;
    /**
     * Filled from the IsAttention key; it is also the value behind state() and setState().
     */
    private int isCared;
    private String other_userId;

    public String getOther_userId() {
        return other_userId;
    }

    public void setOther_userId(String other_userId) {
        this.other_userId = other_userId;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getIdenity() {
        return idenity;
    }

    public void setIdenity(int idenity) {
        this.idenity = idenity;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getOther_userCarName() {
        return other_userCarName;
    }

    public void setOther_userCarName(String other_userCarName) {
        this.other_userCarName = other_userCarName;
    }

    public String getOther_userCarLogo() {
        return other_userCarLogo;
    }

    public void setOther_userCarLogo(String other_userCarLogo) {
        this.other_userCarLogo = other_userCarLogo;
    }

    public String getOther_userHead() {
        return other_userHead;
    }

    public void setOther_userHead(String other_userHead) {
        this.other_userHead = other_userHead;
    }

    public String getOther_userName() {
        return other_userName;
    }

    public void setOther_userName(String other_userName) {
        this.other_userName = other_userName;
    }

    public int getIsInvited() {
        return isInvited;
    }

    public void setIsInvited(int isInvited) {
        this.isInvited = isInvited;
    }

    public int getIsCared() {
        return isCared;
    }

    public void setIsCared(int isCared) {
        this.isCared = isCared;
    }


    @Override
    public void praseFromJson(JsonHelper json) {
        // Each setter writes only its own field, so the order of these reads does not affect the
        // result.
        setIsCared(json.getInt("IsAttention"));
        setOther_userCarLogo(json.getString("VehicleImageUrl"));
        setOther_userCarName(json.getString("Vehicle"));
        setOther_userId(json.getString("UserId"));
        setOther_userName(json.getString("UserName"));
        setOther_userHead(json.getString("UserHead"));
        setUserGrade(json.getString("UserGrade"));
        setIdenity(json.getInt("UserIdentity"));
        setAnswerNum(json.getInt("AnswerNum"));
        setSupportNum(json.getInt("SupportNum"));
        setIsInvited(json.getInt("IsInvited"));
    }

    @Override
    public AboutConcernBean newObject() {
        return new AboutConcernBean();
    }

    /**
     * Alias for getIsCared: there is no separate state field, so setState and setIsCared overwrite
     * each other.
     */
    public int state() {
        return isCared;
    }
    public void setState(int state) {
        this.isCared = state;
    }

}
