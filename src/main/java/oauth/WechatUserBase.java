package oauth;

/**
 * Profile fields shared by the third-party login users, filled by each provider's fromJson. QQ
 * writes nickName, WeChat writes nickname; getNickName returns whichever is set. Gender meaning is
 * set per provider.
 */
public class WechatUserBase {
    public String openId;
    public String nickName;
    public String nickname;
    public int gender;
    public String headImgUrl;
    public String bigHeadImgUrl;
    public String avatar;

    public String getOpenId() {
        return this.openId;
    }

    public String getNickName() {
        return this.nickName != null ? this.nickName : this.nickname;
    }

    public int getGender() {
        return this.gender;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public String getBigHeadImgUrl() {
        return this.bigHeadImgUrl;
    }

    public String getAvatar() {
        return this.avatar != null ? this.avatar : this.headImgUrl;
    }
}
