/*
 * Serializable holder for one account's third-party authorization data: channel, avatar URL,
 * nickname, open ID, platform and union ID, all as plain strings. Each field has a matching getter
 * and setter that stores or returns the value as given, with no checks or conversion. Any field
 * never set reads back as null.
 */
package cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity;

import java.io.Serializable;

public class PersonalAuthInfoBean implements Serializable {

    /**
     * Pinned at 1, so Java serialization treats copies written before and after a recompile as the
     * same class version, as long as the fields still match.
     */
    private static final long serialVersionUID = 1L;

    private String channel;
    //头像
    private String headUrl;
    //昵称
    private String nickName;
    //对接第三方标示
    private String openId;
    //平台
    private String platform;
    //统一标识
    private String unionId;

    public String getChannel() {
        return channel;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }


}
