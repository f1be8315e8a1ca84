/*
 * Serializable holder for the fields of an account-bind result, exposed through plain getters and
 * setters.
 */
package cn.DorteMex.Activity.setting.model;

import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalBindAuthResultBean;

import java.io.Serializable;

/**
 * Getters return the stored field as is, so any field never set reads as null. Java serialization
 * of an instance also writes the Payload object, so a non-null payload whose class is not
 * Serializable makes writeObject throw NotSerializableException.
 */
public class AccountBindResultEntity implements Serializable {
    private String nickName;
    private String Sex;
    private String HeadImage;
    private String AppleOpenID;
    private String OpenID;
    private String QQOpenID;
    private String username;
    private String HWopenId;
    private String Code;
    private String Status;
    /**
     * Typed as the nested payload class of PersonalBindAuthResultBean, so this entity and that
     * bean share one payload shape.
     */
    private PersonalBindAuthResultBean.BindInfoPayload Payload;
    private String unionId;

    public String getAppleOpenID() {
        return AppleOpenID;
    }

    public String getCode() {
        return Code;
    }

    public String getHWopenId() {
        return HWopenId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenID() {
        return OpenID;
    }
    public PersonalBindAuthResultBean.BindInfoPayload getPayload() {
        return Payload;
    }

    public String getQQOpenID() {
        return QQOpenID;
    }

    public String getSex() {
        return Sex;
    }

    public String getStatus() {
        return Status;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUsername() {
        return username;
    }

    public void setAppleOpenID(String appleOpenID) {
        AppleOpenID = appleOpenID;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setHWopenId(String HWopenId) {
        this.HWopenId = HWopenId;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public void setPayload(PersonalBindAuthResultBean.BindInfoPayload payload) {
        Payload = payload;
    }

    /**
     * The parameter shadows the field, so the this qualifier is required; without it the
     * assignment would only rewrite the parameter.
     */
    public void setQQOpenID(String QQOpenID) {
        this.QQOpenID = QQOpenID;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
